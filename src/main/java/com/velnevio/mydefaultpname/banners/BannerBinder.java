/*
 * Single-method contract that each banner binder implements to fill a given ImageView with its
 * banner.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

public interface BannerBinder {
    void bind(final ImageView imageView);
}
