/*
 * Drives the full-size image screen while an image loads: on start it hides the activity's image
 * and shows its progress bar, and on success it adds pinch-zoom to the loaded view and swaps the
 * two back.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Listener for loading new full images */
class SingleImageLoadListener implements AppImageListener {
	final SingleImageActivity activity;

	SingleImageLoadListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
		activity.image.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// The view must be an ImageView or the cast throws, and zoom is capped at 20 times.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher((ImageView) view);
		mAttacher.setMaximumScale(20.00F);

		// Keeping the attacher in the view's tag lets it be fetched again from the view.
		view.setTag(mAttacher);
		
		activity.image.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
