/*
 * Drives the map screen's loading state for one image load: the map is hidden and the spinner
 * shown while loading, and the map is shown once the bitmap arrives. On failure only the spinner
 * is hidden, so the map stays invisible.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

class MapImageListener implements AppImageListener {
    private final MapTraverseActivity activity;

    MapImageListener(MapTraverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String url, final View imageView) {
        activity.mapView.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String url, View imageView, FailReason failReason) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String url, View imageView) {
    }

    @Override
    public void onLoadingComplete(String url, View imageView, Bitmap loadedImage) {
        ((ImageView) imageView).setTag(new PhotoViewAttacher((ImageView) imageView));
        activity.mapView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
