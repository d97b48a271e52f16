package com.example.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options; GlideRequests wraps plain RequestOptions in it.
 */
public final class GlideOptions extends RequestOptions {
}
