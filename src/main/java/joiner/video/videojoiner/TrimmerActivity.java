/*
 * Trims one clip. The clip's duration comes from its metadata, and two seek bars pick the start
 * and end in milliseconds. Those values and the path go to ffmpegService through the shared static
 * videosInfo fields. trim sets callingClass to "Trimmer", writes the values, starts the service,
 * and then checks the service's total progress on the main thread every 200 ms. At 100 it returns
 * the trimmed path as the "path" extra with RESULT_OK; at 1000 it shows a failure toast. In both
 * cases it stops the service and finishes.
 */
package joiner.video.videojoiner;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user choose the part of one clip to keep, then has ffmpegService cut it and returns
 * the cut clip in the "path" extra.
 */
public class TrimmerActivity extends AppCompatActivity {
    /**
     * Comes from selectVideo's EXTRA_VIDEO_PATH extra; the metadata is read from this same file.
     */
    String videoPath;
    SeekBar seekStart, seekEnd;
    TextView txtStart, txtEnd;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        videoPath = getIntent().getStringExtra(selectVideo.EXTRA_VIDEO_PATH);
        MediaMetadataRetriever metaData = new MediaMetadataRetriever();
        metaData.setDataSource(videoPath);
        // The metadata gives the duration in milliseconds as a string; if the value is missing,
        // parseInt throws NumberFormatException.
        int duration = Integer.parseInt(metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        ((TextView) findViewById(R.id.trim_length)).setText("Length " + DateUtils.formatElapsedTime(duration / 1000));
        txtStart = findViewById(R.id.trim_start);
        txtEnd = findViewById(R.id.trim_end);
        seekStart = findViewById(R.id.seek_start);
        seekEnd = findViewById(R.id.seek_end);
        SeekBar.OnSeekBarChangeListener showTimes = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both labels are rebuilt from both bars, whichever bar moved, so one listener
                // serves the two. Milliseconds are divided by 1000 for formatElapsedTime; for
                // example, 83500 ms becomes 83 s and shows as 01:23.
                txtStart.setText("Start " + DateUtils.formatElapsedTime(seekStart.getProgress() / 1000));
                txtEnd.setText("End " + DateUtils.formatElapsedTime(seekEnd.getProgress() / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekStart.setOnSeekBarChangeListener(showTimes);
        seekEnd.setOnSeekBarChangeListener(showTimes);
        // Both bars span the whole clip in milliseconds. The end bar starts at the far end, so a
        // trim with untouched bars keeps the full length.
        seekStart.setMax(duration);
        seekEnd.setMax(duration);
        // The listener is already attached, so when the duration is above zero this change fires
        // onProgressChanged, which fills in both labels at the start.
        seekEnd.setProgress(duration);
        findViewById(R.id.btn_trim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trim();
            }
        });
    }

    void trim() {
        videosInfo videos = new videosInfo();
        videos.setCallingClass("Trimmer");
        videos.setTrimStartTime(seekStart.getProgress());
        videos.setTrimEndTime(seekEnd.getProgress());
        videos.setTrimVideoPath(videoPath);
        startService(new Intent(this, ffmpegService.class));
        // The first check runs on the next turn of the main loop, and each later check is posted
        // 200 ms after the one before, so the screen keeps responding while the service works.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int progress = ffmpegService.getTotalProgress();
                // This loop treats 100 as finished and 1000 as failed; any other value posts the
                // check again.
                if (progress == 100) {
                    stopService(new Intent(TrimmerActivity.this, ffmpegService.class));
                    setResult(RESULT_OK, new Intent().putExtra("path", ffmpegService.getTrimmedPath()));
                    finish();
                } else if (progress == 1000) {
                    stopService(new Intent(TrimmerActivity.this, ffmpegService.class));
                    Toast.makeText(TrimmerActivity.this, "This video could not be trimmed", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    handler.postDelayed(this, 200);
                }
            }
        });
    }
}
