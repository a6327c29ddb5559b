/*
 * Dagger factory that builds a new ImageOptions on each get(), with disk and memory caching on and
 * views reset before loading; Holder keeps one factory instance.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Provides the application {@link ImageOptions}.
 */
public final class ImageOptionsProvider implements dagger.internal.Factory {

    @Override
    public Object get() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        return builder.build();
    }

    static final class Holder {
        static final ImageOptionsProvider INSTANCE = new ImageOptionsProvider();
    }
}
