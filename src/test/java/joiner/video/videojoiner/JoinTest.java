/*
 * Drives main through a whole join under Robolectric. join() answers the clip picker with the
 * given paths and, when given, the music picker with a file. It stores the output name in the
 * "filename" preferences and presses join. It then creates ffmpegService from the intent main
 * started and polls until the status text reports an end. Each test then checks the file at
 * joined(name) with Host.probe or Host.duration, or checks the status, the stored name, the
 * notification and the grid screen that opens next.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder the joined outputs are expected in; joined() and the grid test both resolve names
     * against it.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "VideoJoiner");

    /**
     * Selects the clips (and the music, when given) in main, names the output as selectVideo's
     * dialog does, joins, and runs until main shows the end and the joined file is in place.
     * Returns main's status text.
     */
    String join(String name, String music, String... clips) throws Exception {
        // setup() runs create, start and resume, so main's buttons are ready before the clicks
        // below.
        main home = Robolectric.buildActivity(main.class).setup().get();
        home.findViewById(R.id.btn_select).performClick();
        // Answers the activity started by btn_select with the clip paths under "Path", in the
        // order given, which is the order they are joined in.
        shadowOf(home).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Path", clips));
        if (music != null) {
            home.findViewById(R.id.btn_music).performClick();
            shadowOf(home).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(music))));
        }
        // commit() writes at once, so the name is stored before btn_join is pressed and read.
        app.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putString("fname", name).putString("flag", "1").commit();
        home.findViewById(R.id.btn_join).performClick();
        // Robolectric does not run a started service by itself; building and creating it from the
        // intent main started is what runs the join.
        Robolectric.buildService(ffmpegService.class, shadowOf(app).getNextStartedService()).create();
        TextView status = home.findViewById(R.id.join_status);
        // Ends on a failed status at once. On a completed status it also waits until the output
        // file exists, so the file checks that follow cannot run before it is there.
        Host.runUntil(() -> status.getText().toString().matches("Joining (completed|failed)")
                && (status.getText().toString().endsWith("failed") || new File(joined(name)).exists()));
        return status.getText().toString();
    }

    /**
     * Output path for a name: "two" gives VJ_two.mp4 inside the VideoJoiner folder.
     */
    String joined(String name) {
        return new File(folder, "VJ_" + name + ".mp4").getPath();
    }

    @Test
    public void twoClipsAreJoinedAtTheWidestSize() throws Exception {
        // A 320x240 clip joined with a 160x120 clip must come out at 320,240; only the first line
        // of the probe output is compared.
        assertEquals("Joining completed", join("two", null, Host.clip("a.mp4", 320, 240, 2, true), Host.clip("b.mp4", 160, 120, 2, true)));
        // Two clips expected to add up to 4 seconds, within 0.3.
        assertEquals(4.0, Host.duration(joined("two")), 0.3);
        assertEquals("320,240", Host.probe(joined("two"), "stream=width,height").split("\n")[0]);
        // A completed join leaves the stored name empty.
        assertEquals("", app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("fname", null));
        // Notification id 1 is expected to carry the completion text.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Joinging Completed", done.extras.getString(Notification.EXTRA_TEXT));
        // After the join, main's next started activity must be videoGrid, and the grid built from
        // that intent must list the output.
        Intent grid = shadowOf(app).getNextStartedActivity();
        assertEquals(videoGrid.class.getName(), grid.getComponent().getClassName());
        videoGrid screen = Robolectric.buildActivity(videoGrid.class, grid).setup().get();
        assertTrue(screen.videos.contains(new File(joined("two"))));
    }

    @Test
    public void clipsWithoutAudioGetASilentTrack() throws Exception {
        // The same silent clip is joined twice after one with sound; the output must still have an
        // audio stream.
        String mute = Host.clip("mute.mp4", 160, 120, 1, false);
        assertEquals("Joining completed", join("silent", null, Host.clip("a.mp4", 160, 120, 1, true), mute, mute));
        assertTrue(Host.probe(joined("silent"), "stream=codec_type").contains("audio"));
        // Three clips expected to total about 3 seconds.
        assertEquals(3.0, Host.duration(joined("silent")), 0.3);
    }

    @Test
    public void musicIsPutUnderTheJoinedVideo() throws Exception {
        String music = Files.createTempDirectory("music") + "/music.m4a";
        // Makes a 1.5-second sine tone with the host's ffmpeg to serve as the music.
        Host.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=1.5", "-c:a", "aac", music);
        assertEquals("Joining completed", join("music", music, Host.clip("a.mp4", 160, 120, 2, true), Host.clip("b.mp4", 160, 120, 2, true)));
        // The second probe line is compared, and it must match the music's 1.5 seconds rather than
        // the 4 seconds of video.
        assertEquals(1.5, Double.parseDouble(Host.probe(joined("music"), "stream=duration").split("\n")[1]), 0.2);
    }

    @Test
    public void videoGridListsJoinedVideosAndBackGoesToMain() throws Exception {
        // Puts one file with the VJ_ prefix and one without into the folder; only the VJ_ one may
        // appear in the grid.
        folder.mkdirs();
        String clip = Host.clip("a.mp4", 160, 120, 1, true);
        Files.copy(new File(clip).toPath(), new File(joined("first")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(clip).toPath(), new File(folder, "other.mp4").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Opened with the "back" extra, the test expects the back press to start main.
        ActivityController<videoGrid> controller = Robolectric.buildActivity(videoGrid.class, new Intent(app, videoGrid.class).putExtra("back", "back")).setup();
        GridView grid = controller.get().findViewById(R.id.video_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("VJ_first.mp4", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        controller.get().onBackPressed();
        assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeToFiveClipsAreStretchedToTheWidest() throws Exception {
        // One wide clip among small ones, at a different position in each join; every output must
        // take the 320,180 size.
        String small = Host.clip("s.mp4", 160, 120, 1, true), wide = Host.clip("w.mp4", 320, 180, 1, true);
        join("three", null, small, small, wide);
        join("four", null, small, small, wide, small);
        join("five", null, small, wide, small, small, small);
        for (String name : new String[]{"three", "four", "five"}) {
            assertEquals("320,180", Host.probe(joined(name), "stream=width,height").split("\n")[0]);
        }
    }

    @Test
    public void anUnreadableClipFailsTheJoin() throws Exception {
        File bad = new File(Files.createTempDirectory("bad").toFile(), "bad.mp4");
        Files.write(bad.toPath(), "not a video".getBytes());
        String clip = Host.clip("a.mp4", 160, 120, 1, true);
        // Gives the bad file metadata for every key main reads, so the join reaches ffmpeg and the
        // failure has to come from there.
        for (int key : new int[]{METADATA_KEY_DURATION, METADATA_KEY_VIDEO_WIDTH, METADATA_KEY_VIDEO_HEIGHT, METADATA_KEY_HAS_AUDIO}) {
            ShadowMediaMetadataRetriever.addMetadata(bad.getPath(), key, "100");
        }
        assertEquals("Joining failed", join("bad", null, clip, bad.getPath()));
        // A failed join must also leave the stored name empty.
        assertEquals("", app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("fname", null));
    }
}
