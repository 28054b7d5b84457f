/*
 * Loads and shows interstitial and banner ads, choosing the network by the weights stored in
 * SaveAds and falling back to another network when one fails. The one-argument constructor
 * prepares an interstitial at once. ShowAdds later shows whichever network recorded itself in ads,
 * then loads the next one. The two-argument constructor fills the given layout with a banner, and
 * the banner methods hand off to each other on failure, counted in bannerFallbacks. Ad SDK
 * callbacks set ads asynchronously, so ShowAdds shows nothing until a load has finished.
 */
package joiner.video.videojoiner.NewAdds;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class ShowAdds {
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd fInterstitialAd;
    private StartAppAd startAppAd;
    private Context adscontext;
    private SaveAds saveAds;
    /**
     * Names the network holding a loaded interstitial: "Admob", "Facebook", "Startapp", or "" for
     * none. ShowAdds compares these exact spellings, which differ from CalcAddsProb's "StartApp".
     */
    private String ads = "";
    private RelativeLayout banner_container;
    private AdView adViewF;
    private com.google.android.gms.ads.AdView adViewmob;
    /** Banner fallbacks taken so far; they stop once each of the three networks has failed. */
    private int bannerFallbacks = 0;

    /**
     * For interstitials only; banner_container stays null here.
     */
    public ShowAdds(Context context) {
        adscontext = context;
        saveAds = new SaveAds(adscontext);
        AllAdds();
    }

    public ShowAdds(Context context, RelativeLayout layout) {
        adscontext = context;
        banner_container = layout;
        saveAds = new SaveAds(adscontext);
        AllBanners();
    }

    /**
     * An empty choice from CalcAddsProb, as with the default ratio "0", matches no branch and
     * loads nothing.
     */
    public void AllAdds() {

        String CalcAdds = CalcAddsProb(saveAds.GetInsertialratio());

        if (CalcAdds.equals("Admob")) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(adscontext);
            mInterstitialAd.setAdUnitId(saveAds.GetAdmobIntersial());
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Interstitial chain: an Admob failure goes to Facebook, a Facebook failure goes to
            // StartApp, and a StartApp failure ends it, so each request tries at most three
            // networks.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads after the user closes the ad; onAdLoaded then sets ads back to
                    // "Admob".
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);

                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    FbAdds();
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    ads = "Admob";
                }
            });
        } else if (CalcAdds.equals("Facebook")) {

            FbAdds();

        } else if (CalcAdds.equals("StartApp")) {

            Startappadds();

        }

    }

    public void FbAdds() {

        fInterstitialAd = new InterstitialAd(adscontext, saveAds.GetFbIntersial());
        fInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to StartApp
                Startappadds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ads = "Facebook";

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        fInterstitialAd.loadAd();


    }

    public void Startappadds() {
        // Each load re-initialises StartApp with the stored ids and turns off its own splash and
        // automatic interstitials, so its ads appear only through ShowAdds.
        StartAppAd.init(adscontext, saveAds.GetStartappdev(), saveAds.GetStartappid());
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        startAppAd = new StartAppAd(adscontext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                ads = "Startapp";

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
    }

    /**
     * Shows the ready interstitial, clears ads so it cannot be shown twice, and calls AllAdds to
     * pick a network again and load the next one. With ads empty, nothing happens.
     */
    public void ShowAdds() {
        if (ads.equals("Admob")) {
            // Admob is also checked with isLoaded; if it reports false, ads stays "Admob" for a
            // later call.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                ads = "";
                AllAdds();

            }
        } else if (ads.equals("Facebook")) {
            fInterstitialAd.show();
            fInterstitialAd.destroy();
            ads = "";
            AllAdds();

        } else if (ads.equals("Startapp")) {
            startAppAd.showAd();
            ads = "";
            AllAdds();

        }

    }

    /**
     * Uses the banner weights, which are separate from the interstitial ones.
     */
    public void AllBanners() {

        String CalcAdds = CalcAddsProb(saveAds.GetBannerRatio());

        if (CalcAdds.equals("Facebook")) {

            Fbbanner();

        } else if (CalcAdds.equals("Admob")) {
            // The banner fallbacks go round Admob, then Facebook, then StartApp, then Admob
            // again, and stop once each network has failed.
            Admobbanner();
        } else if (CalcAdds.equals("StartApp")) {
            Startappbanner();
        }
    }

    public void Fbbanner() {
        try {
            if (banner_container != null) {
                // Clearing first keeps a single banner in the container as networks replace each
                // other.
                banner_container.removeAllViews();
            }
            adViewF = new AdView(adscontext, saveAds.GetFbBanner(), AdSize.BANNER_HEIGHT_50);
            banner_container.addView(adViewF);
            adViewF.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Trace from Facebook: this failure makes the count 1 and tries StartApp,
                    // whose failure makes it 2 and tries Admob, whose failure makes it 3 and
                    // stops. The count is never reset, so after three failures a later AllBanners
                    // on the same object gets no fallbacks.
                    if (++bannerFallbacks < 3) {
                        Startappbanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adViewF.loadAd();


        } catch (Exception e) {
            Log.e("fbbanneradd", e.getMessage());
        }
    }

    public void Admobbanner() {
        if (banner_container != null) {
            banner_container.removeAllViews();
        }
        adViewmob = new com.google.android.gms.ads.AdView(adscontext);
        // SMART_BANNER lets the Admob banner size itself to the screen width.
        adViewmob.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adViewmob.setAdUnitId(saveAds.GetAdmobBanner());

        AdRequest adRequest = new AdRequest.Builder().build();
        adViewmob.loadAd(adRequest);
        banner_container.addView(adViewmob);
        adViewmob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (++bannerFallbacks < 3) {
                    Fbbanner();
                }
                super.onAdFailedToLoad(i);
            }
        });
    }

    public void Startappbanner() {
        if (banner_container != null) {
            banner_container.removeAllViews();
        }
        StartAppAd.init(adscontext, saveAds.GetStartappdev(), saveAds.GetStartappid());
        startAppAd = new StartAppAd(adscontext);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        Banner adb = new Banner(adscontext);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Placed centred at the bottom of the RelativeLayout, unlike the other banners, which are
        // added without layout params.
        banner_container.addView(adb, params);
        adb.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                if (++bannerFallbacks < 3) {
                    Admobbanner();
                }

            }

            @Override
            public void onClick(View view) {

            }
        });

    }

    // Ratio format: four comma-separated weights; index 1 is not used
    public String CalcAddsProb(String shrratio) {
        // Example: "50, 0, 30, 20" gives Admob 50, Facebook 30 and StartApp 20, with running
        // totals 50, 80 and 100, so a draw of 65 picks Facebook.
        String[] s = shrratio.split("\\s*,\\s*");

        CommulativeProbabilty<String> commulativeProbabilty = new CommulativeProbabilty<>();
        // Any other number of entries returns "", so the caller loads nothing. add skips a zero
        // weight. If all three weights are zero the map stays empty and next throws. A non-integer
        // entry makes parseInt throw NumberFormatException.
        if (s.length > 0 && s.length == 4) {
            int admobprob = Integer.parseInt(s[0]);
            int fbprop = Integer.parseInt(s[2]);
            int strprop = Integer.parseInt(s[3]);
            commulativeProbabilty.add(admobprob, "Admob");
            commulativeProbabilty.add(fbprop, "Facebook");
            commulativeProbabilty.add(strprop, "StartApp");
            return commulativeProbabilty.next();
        }
        return "";
    }

}
