/*
 * Runs the home screen. It collects the selected video paths from selectVideo and an optional
 * music file from the system picker, then starts a join through ffmpegService and shows its
 * progress in a status label. The join inputs and the music choice reach the service through
 * videosInfo's static fields, which are written before startService. join checks progress every
 * 200 ms, reading the join counter until it hits 100 with ffmpegService.getAudio true, then the
 * audio counter. It stops the service on 100 or 1000.
 */
package joiner.video.videojoiner;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import joiner.video.videojoiner.NewAdds.ShowAdds;

/**
 * The home screen: select the videos, optionally a music track, and join them.
 */
public class main extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell which picker answered.
     */
    static final int SELECT_VIDEOS = 1, SELECT_MUSIC = 2;
    /**
     * Null until selectVideo first returns a result with RESULT_OK and data.
     */
    String[] paths;
    ShowAdds showAdds;
    TextView txtCount, txtStatus;
    /**
     * Once on, it stays on for the rest of one join, so later checks keep reading the audio
     * counter whatever getTotalProgress reports then.
     */
    boolean audioPass;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ffmpegService writes into these folders and creates none of them.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner";
        // On later launches the folders already exist, and mkdirs just returns false.
        new File(root + "/Joining").mkdirs();
        new File(root + "/WithAudio").mkdirs();
        txtCount = findViewById(R.id.selected_count);
        txtStatus = findViewById(R.id.join_status);
        showAdds = new ShowAdds(this);
        findViewById(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(main.this, selectVideo.class);
                if (paths != null) {
                    // Earlier choices go back under the same "Path" key that the result is read
                    // from.
                    intent.putExtra("Path", paths);
                }
                startActivityForResult(intent, SELECT_VIDEOS);
            }
        });
        findViewById(R.id.btn_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, SELECT_MUSIC);
            }
        });
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                join();
            }
        });
    }

    void join() {
        // Only a selection that is still missing stops the join here.
        if (paths == null) {
            Toast.makeText(this, "Minimum 2 videos are required", Toast.LENGTH_SHORT).show();
            return;
        }
        videosInfo videos = new videosInfo();
        videos.setCallingClass("main");
        // The service's copy is separate from this array, so changes to this array's elements do
        // not reach it.
        videos.setvideoPaths(paths.clone());
        videos.setvideosCount(paths.length);
        // Reset, so a second join starts by reading the join counter again.
        audioPass = false;
        startService(new Intent(this, ffmpegService.class));
        showAdds.ShowAdds();
        txtStatus.setText("Joining...");
        handler.post(new Runnable() {
            @Override
            public void run() {
                int progress = ffmpegService.getTotalProgress();
                // With music, a second pass follows the join and reports through its own counter.
                if (progress == 100 && ffmpegService.getAudio()) {
                    audioPass = true;
                }
                // Example with music: the join counter reaches 100, audioPass turns on, and the
                // same check reads the audio counter, say 40, so the label shows "Joining 40%"
                // instead of completed.
                if (audioPass) {
                    progress = ffmpegService.getTotalProgreessWithAudio();
                }
                // 100 means success and 1000 means failure; both stop the service. Any other value
                // is shown as a percentage and checked again 200 ms later.
                if (progress == 100 || progress == 1000) {
                    stopService(new Intent(main.this, ffmpegService.class));
                    txtStatus.setText(progress == 100 ? "Joining completed" : "Joining failed");
                } else {
                    txtStatus.setText("Joining " + progress + "%");
                    handler.postDelayed(this, 200);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves the earlier selection and music choice as
        // they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_VIDEOS) {
            paths = data.getStringArrayExtra("Path");
            // The result must carry a "Path" string array; the label shows its length.
            txtCount.setText(paths.length + " videos selected");
        } else if (requestCode == SELECT_MUSIC) {
            Uri uri = data.getData();
            String audioPath = null;
            // The DATA column gives a file path for media-store items. Other providers may lack
            // the column or return no cursor, hence the checks below.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    audioPath = cursor.getString(column);
                }
                cursor.close();
            }
            // Without a DATA value the URI's own path is used; for a file URI, that is the file's
            // path.
            if (audioPath == null) {
                audioPath = uri.getPath();
            }
            videosInfo videos = new videosInfo();
            // Stored in videosInfo's static fields, so the music stays set for later joins;
            // nothing on this screen clears audioFlag.
            videos.setaudioPath(audioPath);
            videos.setaudioFlag(true);
        }
    }
}
