/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network work,
 * no ad shown.
 * A banner is a plain slate strip, 50dp high; a load reports success to the listener a moment
 * later, or an error when the device is offline.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(0xff37474f);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && network != null && network.isConnected()) {
                listener.onAdLoaded(this);
            } else if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // BANNER_HEIGHT_50: 50dp high, as wide as it may be.
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(Math.round(50 * dp), heightMeasureSpec));
    }
}
