package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (not served by any registry here): an instance that records
 * nothing.
 */
public class FirebaseAnalytics {

    /**
     * A new object each call here; the real one returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
