package com.example.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * A simple AppGlideModule implementation.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
