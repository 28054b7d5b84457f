/*
 * Checks TrimmerActivity together with ffmpegService. trim() builds main, opens the trimmer on a
 * clip with the path extra selectVideo uses, sets the start and end seek bars in milliseconds, and
 * presses trim. It then creates the service from the started intent and waits until the trimmer
 * finishes and the service has been stopped. The finishing trimmer gives the result: a "path" to
 * the trimmed file, or a cancel with a toast. A last test calls the service's time conversions
 * directly.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {

    /** Opens the trimmer on a clip as selectVideo does, keeps startMs to endMs and runs the service. */
    static TrimmerActivity trim(String clip, int startMs, int endMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(main.class).setup();
        Intent open = new Intent(app, TrimmerActivity.class).putExtra(selectVideo.EXTRA_VIDEO_PATH, clip);
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class, open).setup().get();
        ((SeekBar) trimmer.findViewById(R.id.seek_start)).setProgress(startMs);
        ((SeekBar) trimmer.findViewById(R.id.seek_end)).setProgress(endMs);
        trimmer.findViewById(R.id.btn_trim).performClick();
        // The started service is not run until it is built and created here.
        Robolectric.buildService(ffmpegService.class, shadowOf(app).getNextStartedService()).create();
        Host.runUntil(trimmer::isFinishing);
        // The service must have stopped itself by the time the trimmer finishes.
        assertEquals(ffmpegService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        return trimmer;
    }

    @Test
    public void trimmerReturnsTheChosenRange() throws Exception {
        TrimmerActivity trimmer = trim(Host.clip("five.mp4", 320, 240, 5, true), 1000, 3000);
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        String path = shadowOf(trimmer).getResultIntent().getStringExtra("path");
        // Keeping 1000 to 3000 ms of the clip must leave about 2 seconds.
        assertEquals(2.0, Host.duration(path), 0.3);
    }

    @Test
    public void anUnreadableClipReturnsNoClip() throws Exception {
        File bad = File.createTempFile("bad", ".mp4");
        Files.write(bad.toPath(), "not a video".getBytes());
        // Only a 5000 ms duration is given, so the trimmer can open on the file and the failure
        // has to come from ffmpeg.
        ShadowMediaMetadataRetriever.addMetadata(bad.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        TrimmerActivity trimmer = trim(bad.getPath(), 1000, 3000);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(trimmer).getResultCode());
        assertNull(shadowOf(trimmer).getResultIntent());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timesConvert() {
        ffmpegService service = new ffmpegService();
        // 3725900 ms is 1 h 2 min 5.9 s; the output shows 01:02:05, so the fraction is dropped.
        assertEquals("01:02:05", service.MillisecToTime(3725900));
        // 1 min 30.5 s gives 90500 ms, and "N/A" gives 0 instead of failing.
        assertEquals(90500, service.timeToMillisec("00:01:30.500"));
        assertEquals(0, service.timeToMillisec("N/A"));
    }
}
