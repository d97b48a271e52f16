/*
 * Typed request manager: it extends Glide's RequestManager and overrides each builder-returning
 * method so that callers get GlideRequest or GlideRequests back instead of the base types, which
 * keeps option methods chainable. Each override delegates to the base method and casts the result.
 * The casts hold because as(Class) is overridden to build GlideRequest objects and the other entry
 * points go through it. setRequestOptions keeps stored defaults as GlideOptions.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * GlideRequests enables any usage of generated GlideExtensions to be chained off of a RequestManager
 * instance.
 *
 * <p>Every method in this class should return a {@link GlideRequest} to enable
 * chaining GlideExtensions off of this object.
 */
public class GlideRequests extends RequestManager {

  /**
   * Passes the lifecycle and tree node straight to RequestManager, which pauses and resumes its
   * requests with that lifecycle; this class keeps no state of its own.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @CheckResult
  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // The only place in this class where a GlideRequest is created; it uses this manager's glide
    // and context, so every builder returned here is bound to this manager.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @Override
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // The base method returns the manager itself, so the cast only narrows the type and lets
    // chained calls stay on GlideRequests.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions toSet) {
    // Replaces the default options instead of merging them into the current ones; as above, the
    // cast only narrows the returned manager.
    return (GlideRequests) super.setDefaultRequestOptions(toSet);
  }

  /**
   * Equivalent to calling {@link #as(Class)} with {@link Bitmap}.class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * Equivalent to calling {@link #as(Class)} with {@link GifDrawable}.class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * Equivalent to calling {@link #as(Class)} with {@link Drawable}.class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * @see GlideRequest#load(Bitmap)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload returns a Drawable-typed request whatever the model type; the cast throws
    // ClassCastException if the base ever returns a builder that was not made by as(Class).
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * @see GlideRequest#load(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  /**
   * @see GlideRequest#load(String)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * @see GlideRequest#load(Uri)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  /**
   * @see GlideRequest#load(File)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  /**
   * @see GlideRequest#load(Integer)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  /**
   * @see GlideRequest#load(URL)
   */
  @CheckResult
  @Deprecated
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  /**
   * @see GlideRequest#load(byte[])
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see GlideRequest#load(Object)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // This overload accepts a model of any type, and Glide decides which loader handles it when
    // the request runs.
    return (GlideRequest<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> downloadOnly() {
    // downloadOnly gives a File-typed builder with no model yet, while download(Object) also sets
    // the model, so its result can be started directly.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  /**
   * Equivalent to calling {@link #as(Class)} with {@link File}.class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /**
   * Wraps plain RequestOptions in GlideOptions so generated extensions stay available.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // The instanceof check avoids re-wrapping options that are already GlideOptions; otherwise a
    // fresh GlideOptions takes over toSet's settings through apply before it is stored.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
