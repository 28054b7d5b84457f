/*
 * Checks the splash launcher. launch() builds splash and polls until it starts another activity,
 * while Host.serveSettings answers the settings request with the given body and status for the
 * length of a try block. One test expects each field of the served "result" object to be readable
 * through SaveAds, from the "GetAdds" preferences, and main to open. The other expects main to
 * open and nothing to be stored when the server answers 500, with or without a body.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import joiner.video.videojoiner.NewAdds.SaveAds;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher as Android does and waits for the screen it opens. */
    static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(splash.class).setup();
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept the moment it
        // appears instead of being read a second time.
        Host.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherStoresTheServedSettingsAndOpensMain() throws Exception {
        JsonObject result = new JsonParser().parse(Host.settings()).getAsJsonObject().getAsJsonObject("result");
        Intent next;
        // The server is closed once launch() returns, before the stored values are checked.
        try (AutoCloseable server = Host.serveSettings(Host.settings(), 200)) {
            next = launch();
        }
        assertEquals(main.class.getName(), next.getComponent().getClassName());
        SaveAds saved = new SaveAds(RuntimeEnvironment.getApplication());
        assertEquals(result.get("admob_appid").getAsString(), saved.GetAdmobAppid());
        assertEquals(result.get("facebook_banner").getAsString(), saved.GetFbBanner());
        assertEquals(result.get("facebook_intesterial").getAsString(), saved.GetFbIntersial());
        assertEquals(result.get("startapp_developer").getAsString(), saved.GetStartappdev());
        assertEquals(result.get("startapp_appid").getAsString(), saved.GetStartappid());
        assertEquals(result.get("banner_ratio").getAsString(), saved.GetBannerRatio());
        assertEquals(result.get("intesterial_ratio").getAsString(), saved.GetInsertialratio());
        assertEquals(result.get("download").getAsString(), saved.GetDownloadValue());
        assertEquals(result.get("admob_appopen").getAsString(), saved.GetAdmobOpen());
        // These fields hold lists separated by a comma and a space, and any one entry may be
        // stored, so only membership is checked.
        assertTrue(Arrays.asList(result.get("admob_banner").getAsString().split(", ")).contains(saved.GetAdmobBanner()));
        assertTrue(Arrays.asList(result.get("admob_intesterial").getAsString().split(", ")).contains(saved.GetAdmobIntersial()));
        assertTrue(Arrays.asList(result.get("youtubeApiKey").getAsString().split(", ")).contains(saved.GetYtKey()));
    }

    @Test
    public void withNothingServingMainOpensAndNothingIsStored() throws Exception {
        // A null body and a plain error body are both tried with status 500.
        for (String error : new String[]{null, "Server error"}) {
            Intent next;
            try (AutoCloseable server = Host.serveSettings(error, 500)) {
                next = launch();
            }
            assertEquals(main.class.getName(), next.getComponent().getClassName());
            Context context = RuntimeEnvironment.getApplication();
            assertTrue(context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE).getAll().isEmpty());
        }
    }
}
