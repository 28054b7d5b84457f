/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): no network work, no ad shown.
 * A banner is a plain purple 320x50dp strip that reports a received ad to its listener a moment
 * after it is set, or a failure when the device is offline.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
        setBackgroundColor(0xff6a1b9a);
    }

    public void setBannerListener(BannerListener listener) {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (network != null && network.isConnected()) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard banner: 320x50dp, no wider than it is offered.
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(320 * dp), widthMeasureSpec), resolveSize(Math.round(50 * dp), heightMeasureSpec));
    }
}
