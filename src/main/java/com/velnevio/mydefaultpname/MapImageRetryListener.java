/*
 * Like the plain map listener, but an out-of-memory failure triggers one more load of the same URL
 * through the activity's fullImageListener and display options, which then takes over the
 * callbacks. Any other failure just hides the spinner. A success also invalidates the map view so
 * it redraws with the new bitmap.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Loads the map image again when it fails with out of memory.
 */
class MapImageRetryListener implements AppImageListener {
    private final MapTraverseActivity activity;

    MapImageRetryListener(MapTraverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String url, final View imageView) {
        activity.mapView.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String url, View imageView, FailReason failReason) {
        // Retries only when the failure type is present and equals OUT_OF_MEMORY; a null type or
        // any other type falls to the else branch.
        if (!(failReason.getType() == null || failReason.getType() != FailReason.FailType.OUT_OF_MEMORY))
            MapTraverseActivity.loadImage(activity, (ImageView) imageView, url, activity.fullImageListener, activity.displayOptions);
        else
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
        // Forces a redraw after the zoom attacher is attached.
        activity.mapView.invalidate();
    }
}
