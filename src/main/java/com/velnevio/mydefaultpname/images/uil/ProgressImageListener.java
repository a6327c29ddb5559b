/*
 * Callback for image loads. It hides an optional progress bar when loading starts or is cancelled,
 * and fades the target view in over half a second when the bitmap arrives. Failures are ignored.
 */
package com.velnevio.mydefaultpname.images.uil;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class ProgressImageListener implements AppImageListener {

	public ProgressImageListener() {}
	
	/**
	 * This stays null when the no-argument constructor is used, which is why each callback checks
	 * it first.
	 */
	ProgressBar progressBar = null;
	
	public ProgressImageListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}


	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {}

	@Override
	public void onLoadingStarted(String url, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fade the imageview in
	 */
	@Override
	public void onLoadingComplete(String url, View view, Bitmap result) {
		// The view is made visible first because the fade runs from fully transparent (0) to
		// opaque (1) over 500 ms with a decelerating curve.
		view.setVisibility(View.VISIBLE);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
        fadeIn.setDuration(500);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(fadeIn);
	}
		
}
