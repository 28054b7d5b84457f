package joiner.video.videojoiner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import joiner.video.videojoiner.NewAdds.GetAdds;

/**
 * The launcher: downloads the ad settings, and GetAdds then opens main.
 */
public class splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GetAdds(this);
    }
}
