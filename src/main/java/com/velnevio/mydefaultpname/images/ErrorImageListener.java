/*
 * Image-load listener that, when a load fails, replaces the view's content with a drawable
 * resource chosen at construction; success, start and cancellation do nothing.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class ErrorImageListener implements AppImageListener {
	
	/**
	 * Drawable resource id, read on failure through ResourcesCompat.getDrawable with no theme. An
	 * id that does not exist makes that lookup throw Resources.NotFoundException, and the view
	 * must be an ImageView for the cast that follows.
	 */
	int errorResId;
	
	public ErrorImageListener(int resId) {
		this.errorResId = resId;
	}

	/**
	 * onLoadingCancelled
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

	/**
	 * onLoadingCompleted
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

	/**
	 * onLoadingFailed
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		// Load the placeholder if we failed to load the image
		Drawable dw = androidx.core.content.res.ResourcesCompat.getDrawable(view.getResources(), errorResId, null);
		((ImageView) view).setImageDrawable(dw);
	}
	
	/**
	 * onLoadingStarted
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {}
}
