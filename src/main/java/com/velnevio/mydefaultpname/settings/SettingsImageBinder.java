package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class SettingsImageBinder implements ViewBinder {
    private final ImageLoader imageLoader;
    private final ImageOptions imageDisplayOptions;

    public SettingsImageBinder(ImageLoader imageLoader,
                               ImageOptions imageDisplayOptions) {
        this.imageLoader = imageLoader;
        this.imageDisplayOptions = imageDisplayOptions;
    }

    /**
     * Binds the given Object to the ImageView in the view.
     *
     * @param o        Object to bind.
     * @param v        View in which to display the image.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        // Requires SettingItem items and an ImageView.
        SettingsActivity.SettingItem data = (SettingsActivity.SettingItem) o;
        ImageView image = (ImageView) v;
        String url = new StringBuilder("drawable://").append(data.iconRes).toString();
        imageLoader.displayImageWithOptions(image, url, imageDisplayOptions);
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        ImageView image = (ImageView) v;
    }
}
