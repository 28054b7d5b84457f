/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): no network work, nothing shown.
 * A banner is an empty view that reports a received ad to its listener a moment after it is set.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }
}
