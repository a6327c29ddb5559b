/*
 * Binds a poster's thumbnail into a list row's ImageView. When the poster's bitmap exists, its
 * thumbnail URL, built from the base URL, is loaded through ImageBinder with the held loader and
 * options; otherwise the view is hidden. bound only casts the view.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.ImageBinder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class PosterThumbnailBinder implements ViewBinder {

    private final String baseUrl;
    private final ImageLoader imageLoader;
    private final ImageOptions displayOptions;

    public PosterThumbnailBinder(String baseUrl, ImageLoader imageLoader, ImageOptions displayOptions) {
        this.baseUrl = baseUrl;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public void bind(Object data, View view, int position) {
        PosterData poster = (PosterData) data;
        ImageView thumbnail = (ImageView) view;
        if (poster.bmpExists()) {
            // INVISIBLE keeps the row's image space reserved while the load runs.
            thumbnail.setVisibility(View.INVISIBLE);
            ImageBinder.displayImage(imageLoader, thumbnail, poster.getThumbnailURL(baseUrl), displayOptions);
        } else {
            // GONE frees the space, so the row lays out without an image.
            thumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(View view) {
        ImageView thumbnail = (ImageView) view;
    }
}
