/*
 * Binder for the no-banner case; bind leaves the view untouched.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

public class EmptyBannerBinder implements BannerBinder {
    @Override
    public void bind(final ImageView imageView) {

    }
}
