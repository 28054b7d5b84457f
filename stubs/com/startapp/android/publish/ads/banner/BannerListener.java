/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): no network work, nothing shown.
 */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
