/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): no network work, nothing shown.
 * A load reports success to the listener a moment later; showAd only logs the app id it would
 * show for.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC
    }

    private static String appId;

    public StartAppAd(Context context) {
    }

    public static void init(Context context, String developerId, String applicationId) {
        appId = applicationId;
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }

    /** Loads without a listener: nothing is reported. */
    public void loadAd(AdMode mode) {
    }

    public void showAd() {
        Log.i("Ads", "Startapp interstitial " + appId);
    }
}
