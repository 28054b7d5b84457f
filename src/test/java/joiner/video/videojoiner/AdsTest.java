/*
 * Robolectric tests of the ad layer. They cover weighted network choice from ratio strings, banner
 * placement on the video selection screen, banner fallback when offline, how often an interstitial
 * shows, and the defaults of the saved ad settings. save writes one fixed set of ad ids through
 * SaveAds and varies only the two ratio strings, so each test controls which network gets picked.
 * Interstitial display is checked through log lines under the "Ads" tag.
 */
package joiner.video.videojoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import joiner.video.videojoiner.NewAdds.SaveAds;
import joiner.video.videojoiner.NewAdds.ShowAdds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SaveAds saved = new SaveAds(app);

    /**
     * The ratios are comma-separated weights. As ratiosPickByWeight shows, the first stands for
     * Admob, the second for StartApp and the third for Facebook.
     */
    void save(String bannerRatio, String interstitialRatio) {
        saved.SaveAddsDetail("admob-app", "admob-i1 , admob-i2", "admob-b", "fb-b", "fb-i", "sa-dev", "sa-app",
                bannerRatio, interstitialRatio, "yt", "1", "admob-open");
    }

    RelativeLayout bannerOfSelectVideo() {
        // setup runs the activity through create, start and resume; visible attaches its window so
        // the banner gets laid out.
        return Robolectric.buildActivity(selectVideo.class).setup().visible().get().findViewById(R.id.banneradd);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void bannerComesFromTheNetworkTheRatioPicks() {
        // Only the third weight is nonzero, so the banner must be a Facebook AdView.
        save("0,0,100,0", "0");
        RelativeLayout banner = bannerOfSelectVideo();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // Runs the queued main-thread work, layout included, before any position is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = banner.getRootView(), add = screen.findViewById(R.id.fab_add);
        int[] addAt = new int[2], bannerAt = new int[2];
        add.getLocationInWindow(addAt);
        banner.getLocationInWindow(bannerAt);
        assertTrue(screen.findViewById(R.id.dynamic_grid).getHeight() > 0);
        // The add button must lie wholly above the banner, and the banner must start inside the
        // screen, so neither covers the other.
        assertTrue(addAt[1] > 0 && addAt[1] + add.getHeight() <= bannerAt[1] && bannerAt[1] < screen.getHeight());
    }

    @Test
    public void offlineEachBannerNetworkIsTriedOnce() {
        save("100,0,0,0", "0");
        // With no active network, the device looks offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RelativeLayout banner = new RelativeLayout(app);
        new ShowAdds(app, banner);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most ten queued tasks, so a banner fallback that kept posting itself again would
        // leave the looper busy and fail the next assertion.
        for (int i = 0; i < 10 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        // Admob has all the weight, yet offline the banner ends up as a StartApp Banner.
        assertTrue(banner.getChildAt(0) instanceof com.startapp.android.publish.ads.banner.Banner);
    }

    @Test
    public void noBannerWithoutSavedSettings() {
        // Nothing is saved here, so the banner ratio stays at its default "0" (see the last test)
        // and no banner is added.
        assertEquals(0, bannerOfSelectVideo().getChildCount());
    }

    @Test
    public void interstitialShowsOnceEachLoad() {
        save("0", "100,0,0,0");
        main home = Robolectric.buildActivity(main.class).setup().get();
        ShowAdds ads = new ShowAdds(home);
        ads.ShowAdds();
        // Nothing is logged before the main looper runs.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, two more calls produce only one log line, and that line names one of the
        // two saved Admob interstitial ids.
        ads.ShowAdds();
        ads.ShowAdds();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        String shown = ShadowLog.getLogsForTag("Ads").get(0).msg;
        assertTrue(shown, Arrays.asList("Admob interstitial admob-i1", "Admob interstitial admob-i2").contains(shown));
    }

    @Test
    public void ratiosPickByWeight() {
        ShowAdds ads = new ShowAdds(app);
        assertEquals("Admob", ads.CalcAddsProb("100,0,0,0"));
        // Spaces around the weights are accepted.
        assertEquals("Facebook", ads.CalcAddsProb("0, 0, 7, 0"));
        assertEquals("StartApp", ads.CalcAddsProb("0,100,0,1"));
        // Both "0" and "50,0,50", which have fewer than four weights, give the empty string.
        assertEquals("", ads.CalcAddsProb("0"));
        assertEquals("", ads.CalcAddsProb("50,0,50"));
        // A weight that isn't a number makes it throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> ads.CalcAddsProb("a,0,0,0"));
    }

    @Test
    public void savedListsGiveOneEntryAndUnsetKeysTheirDefaults() {
        assertEquals("0", saved.GetAdmobBanner());
        // Unset keys read back "0" for the banner id and banner ratio, and "" for the interstitial
        // and yt keys.
        assertEquals("", saved.GetAdmobIntersial());
        assertEquals("", saved.GetYtKey());
        assertEquals("0", saved.GetBannerRatio());
        save("0", "0");
        // A saved list of several ids returns one of them, without the spaces around the comma.
        assertTrue(Arrays.asList("admob-i1", "admob-i2").contains(saved.GetAdmobIntersial()));
    }
}
