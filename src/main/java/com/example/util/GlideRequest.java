/*
 * Extends Glide's RequestBuilder with placeholder, error and override methods that return this
 * type, so calls like load(...).placeholder(...).error(...).into(...) chain without casts.
 */
package com.example.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A RequestBuilder whose option calls chain on from GlideRequests' loads.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Each option is applied to the builder's mutable options and stored back in
        // requestOptions, so later calls in the chain add to it.
        this.requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        this.requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Asks Glide for a fixed target size, in pixels, instead of the view's measured size.
        this.requestOptions = getMutableOptions().override(width, height);
        return this;
    }
}
