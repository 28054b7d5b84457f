/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network work,
 * nothing shown.
 * A load reports success to the listener a moment later; show only logs the id it would show.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        Log.i("Ads", "Facebook interstitial " + placementId);
    }

    public void destroy() {
        listener = null;
    }
}
