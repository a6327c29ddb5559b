/*
 * Static setters that write dependencies straight into the protected fields of DaggerBaseActivity
 * and BaseFragment instances, one field per method, overwriting any earlier value. Being in the
 * same package gives them access to those fields.
 */
package com.velnevio.mydefaultpname.base;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

import org.greenrobot.eventbus.EventBus;

public final class InjectionSetters {
    public static void injectEventBus(DaggerBaseActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * BaseFragment dereferences eventBus in onCreate and onDestroy, so this must run before
     * onCreate.
     */
    public static void injectFragmentEventBus(BaseFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectImageLoader(DaggerBaseActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectFragmentImageLoader(BaseFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectFragmentImageCache(BaseFragment instance, ImageOptions imageCache) {
        instance.imageCache = imageCache;
    }
}
