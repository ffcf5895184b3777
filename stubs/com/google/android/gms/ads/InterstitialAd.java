package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial ad, an ad service that is not rebuilt here: no ad is ever
 * loaded, so none shows.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
