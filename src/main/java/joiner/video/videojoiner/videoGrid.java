/*
 * Lists the joined videos in a grid. Each tile is a TextView with the file name and the thumbnail
 * above it. onCreate scans the folder once and fills two lists in step, so one index gives a file
 * and its thumbnail, and the anonymous adapter reads both by position. Back returns to main when
 * the screen was opened with a "back" extra.
 */
package joiner.video.videojoiner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The joined videos (VJ_*.mp4 in VideoJoiner), each with its thumbnail and file name.
 */
public class videoGrid extends AppCompatActivity {
    /**
     * Kept in step with thumbnails: index i in both lists refers to the same file.
     */
    final List<File> videos = new ArrayList<>();
    final List<Bitmap> thumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_grid);
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner").listFiles();
        if (files != null) {
            // Files sort by path text, so tiles appear in name order; for example, VJ_10.mp4 comes
            // before VJ_2.mp4.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().startsWith("VJ_") && file.getName().endsWith(".mp4")) {
                    videos.add(file);
                    // createVideoThumbnail can return null for a file it can't read. The null is
                    // still added so the indices stay aligned, and getView then draws no image for
                    // that tile.
                    thumbnails.add(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
                }
            }
        }
        GridView grid = findViewById(R.id.video_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return videos.size();
            }

            @Override
            public File getItem(int position) {
                return videos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is a TextView.
                TextView tile = convertView instanceof TextView ? (TextView) convertView : new TextView(videoGrid.this);
                Bitmap thumbnail = thumbnails.get(position);
                tile.setGravity(Gravity.CENTER);
                tile.setText(videos.get(position).getName());
                // The thumbnail sits at its own size as the top drawable, above the centred name.
                tile.setCompoundDrawablesWithIntrinsicBounds(null, thumbnail == null ? null : new BitmapDrawable(getResources(), thumbnail), null, null);
                return tile;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened by ffmpegService after a join, in a task of its own: Back goes to main.
        if (getIntent().hasExtra("back")) {
            // super.onBackPressed still runs afterwards and finishes this screen, so main is left
            // on top.
            startActivity(new Intent(this, main.class));
        }
        super.onBackPressed();
    }
}
