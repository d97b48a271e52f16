package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (an ad service is not rebuilt here); the stand-in views
 * never load an ad, so it is never called.
 */
public class AdListener {

    public void onAdLoaded() {
    }
}
