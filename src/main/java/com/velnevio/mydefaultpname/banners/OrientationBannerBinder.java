/*
 * Binds a fixed Banner according to the current configuration orientation, loading the landscape
 * URI in landscape and the portrait URI otherwise, with memory and disk caching. The factory uses
 * it for event banners built from container data.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

public class OrientationBannerBinder implements BannerBinder {
    private final Banner banner;
    private final ImageLoader imageLoader;
    private ImageOptions displayOptions;

    public OrientationBannerBinder(ImageLoader imageLoader, Banner banner) {
        ImageOptions.Builder b = new ImageOptions.Builder();
        b.cacheInMemory(true);
        b.cacheOnDisk(true);
        displayOptions = b.build();

        this.imageLoader = imageLoader;
        this.banner = banner;
    }

    @Override
    public void bind(ImageView imageView) {
        int orientation = imageView.getContext().getResources().getConfiguration().orientation;
        // Any value other than landscape, including undefined, selects the portrait image.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageLoader.displayImageWithOptions(imageView, banner.getLandscapeBannerUri(), displayOptions);
        } else {
            imageLoader.displayImageWithOptions(imageView, banner.getPortraitBannerUri(), displayOptions);
        }
    }
}
