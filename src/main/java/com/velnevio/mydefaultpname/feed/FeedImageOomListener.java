/*
 * Handles an image load for the feed image screen, hiding the image behind the progress bar while
 * loading and adding pinch zoom on success. When a load fails for lack of memory, it is started
 * again on the same view and URI with the activity's photoViewListener and memoryCachedOptions.
 * Any other failure, and any cancellation, leaves the progress bar showing.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

import uk.co.senab.photoview.PhotoViewAttacher;

class FeedImageOomListener implements AppImageListener {	
	final FeedImageActivity activity;
	
	/**
	 * Constructor specific to FeedImageActivity.
	 * 
	 * @param target The FeedImageActivity to target.
	 */
	FeedImageOomListener(FeedImageActivity target) {
		activity = target;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Pinch zoom is attached only after a load succeeds, up to 20 times, and the attacher is
		// kept as the view's tag.
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) view);
		attacher.setMaximumScale(20);
        view.setTag(attacher);

        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On running out of memory, retry with the other listener and options
		if ( (failReason.getType() != null) && (failReason.getType() == FailType.OUT_OF_MEMORY) ) {
            // Only the OUT_OF_MEMORY type leads to this retry; every other reason, including a
            // null type, is ignored.
            FeedImageActivity.displayImage(activity,(ImageView)view, imageUri, activity.photoViewListener, activity.memoryCachedOptions);
        }
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.image.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
