/*
 * Shows and hides the image and progress bar just as the plain load listener does, with one
 * addition: when a load fails for lack of memory, it starts the load again into the same view. The
 * second attempt reports to the activity's fullImageListener with its displayOptions, not to this
 * listener.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Listener that loads the image again when loading runs out of memory */
class SingleImageRetryListener implements AppImageListener {
	final SingleImageActivity activity;

	SingleImageRetryListener(SingleImageActivity activity) {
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

		// A failure with no type, or with any type other than OUT_OF_MEMORY, is ignored, so the
		// progress bar stays showing.
		if (failReason.getType() != null) {

			// See if OOM
			if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {

				// Try to load the image again
				SingleImageActivity.loadImage(activity, (ImageView) view, uri,
						activity.fullImageListener, activity.displayOptions);
			}
		}
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {

		// As on a first successful load, the view is cast to ImageView and zoom is limited to 20
		// times.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher((ImageView) view);
		mAttacher.setMaximumScale(20.00F);

		view.setTag(mAttacher);

		activity.image.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}
}
