/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): no network work, no ad shown.
 * A banner is a plain amber strip of a phone's smart-banner size; a load reports success to the
 * listener a moment later, or a network error when the device is offline.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xfff9a825);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && network != null && network.isConnected()) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(2); // AdMob's network error code
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A smart banner on a phone: 50dp high, as wide as it may be.
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(Math.round(50 * dp), heightMeasureSpec));
    }
}
