package com.example.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API: Glide hands back GlideRequests, because
 * GeneratedAppGlideModuleImpl makes its request managers.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while GeneratedAppGlideModuleImpl's factory makes the request
        // managers. Otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
