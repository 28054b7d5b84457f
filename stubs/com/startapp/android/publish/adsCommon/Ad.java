/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): no network work, nothing shown.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
