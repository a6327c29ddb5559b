/*
 * Image-load listener that dims the target view once its image loads; the other load events leave
 * the view untouched.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class DimOnLoadListener implements AppImageListener {
	
	public DimOnLoadListener(int ignored) {}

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
	    // setAlpha takes 0 to 1, so 0.7 leaves the view 70% opaque; it works on any View, so no
	    // ImageView cast is needed.
	    view.setAlpha((float) 0.7);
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
