/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): no network work, nothing shown.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
