package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Hands a loaded bitmap to another component for display.
 */
public class BitmapLoadListener implements AppImageListener {
	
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
		ImageView imageView = (ImageView) view;
		// Clears the previous bitmap before the new one is handed over. View must be an ImageView,
		// otherwise the cast throws.
		imageView.setImageBitmap(null);
		d.f.a.a.c(view.getContext()).a(loadedImage, imageView);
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
