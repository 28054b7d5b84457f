/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): no network work, nothing shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
