/*
 * Image-load listener that acts only when a load finishes: it empties the target view's bitmap and
 * then passes the loaded bitmap and that view to d.f.a.a.c(view.getContext()).a. Start, failure
 * and cancellation do nothing.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class BitmapLoadListener implements AppImageListener {
	
	/**
	 * onLoadingCancelled
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {}

	/**
	 * onLoadingCompleted
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view must be an ImageView, or this cast throws ClassCastException.
		ImageView imageView = (ImageView) view;
		// Runs before the call below, so the view holds no bitmap when that call receives it.
		imageView.setImageBitmap(null);
		d.f.a.a.c(view.getContext()).a(loadedImage, imageView);
	}

	/**
	 * onLoadingFailed
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {}
	
	/**
	 * onLoadingStarted
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {}
}
