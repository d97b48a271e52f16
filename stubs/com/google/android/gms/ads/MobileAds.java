package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (an ad service is not rebuilt here): initialising does nothing.
 */
public class MobileAds {

    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
