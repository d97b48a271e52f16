package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service is not rebuilt here): it never
 * loads, so it is never shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here; the real one turns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
