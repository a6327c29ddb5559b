/*
 * Drives the feed image screen through an image load. While the load runs, the image is hidden and
 * the progress bar is shown. On completion, the view gains pinch zoom and is revealed. Cancelled
 * and failed loads change nothing, so the progress bar stays visible.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

class FeedImageListener implements AppImageListener {
	final FeedImageActivity activity;
	
	/**
	 * Constructor specific to FeedImageActivity.
	 * 
	 * @param target The FeedImageActivity to target.
	 */
	FeedImageListener(FeedImageActivity target) {
		this.activity = target;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Zoom goes up to 20 times, and the attacher is stored as the view's tag.
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) view);
		attacher.setMaximumScale(20);
        view.setTag(attacher);

        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// INVISIBLE rather than GONE keeps the image's layout space while the bar shows.
		activity.image.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
