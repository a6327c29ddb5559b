/*
 * Image-load listener that tints the target view with a color fixed at construction once its image
 * loads; the other load events do nothing. The view must be an ImageView, or the cast in
 * onLoadingComplete throws ClassCastException.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class ColorFilterListener implements AppImageListener {

	/**
	 * Packed ARGB int, passed to ImageView.setColorFilter(int), which applies it in SRC_ATOP mode.
	 */
	private int color;
	
	public ColorFilterListener(int color) {
		super();
		this.color = color;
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
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setColorFilter(color);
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
