/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network work,
 * nothing shown.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
