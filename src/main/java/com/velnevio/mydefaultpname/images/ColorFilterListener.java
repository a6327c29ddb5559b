package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Tints the image with color after it loads. View must be an ImageView.
 */
public class ColorFilterListener implements AppImageListener {

	private int color;
	
	public ColorFilterListener(int color) {
		super();
		this.color = color;
	}

	/**
	 * onLoadingStarted
	 */
	@Override
	public void a(String imageUri, View view) {}

	/**
	 * onLoadingCompleted
	 */
	@Override
	public void b(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setColorFilter(color);
	}

	/**
	 * onLoadingFailed
	 */
	@Override
	public void c(String imageUri, View view, FailReason reason) {}
	
	/**
	 * onLoadingCancelled
	 */
	@Override
	public void d(String imageUri, View view) {}
}
