/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): no network work, nothing shown.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
