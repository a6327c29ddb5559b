/*
 * Handles image-load callbacks for one pager page. When loading completes it shows the image view
 * and hides the loading layout, and on failure it only hides the loading layout; start and cancel
 * do nothing.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.images.AppImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

class PhotoLoadingListener implements AppImageListener { 
	final LinearLayout layout;
	
    PhotoLoadingListener(PhotoDetailsActivity.PhotoPagerAdapter adapter, LinearLayout layout)  {
    	this.layout = layout;
    }


    @Override 
    public void onLoadingStarted(String imageUri, View view) {
    }

	@Override 
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Only the loading layout changes here; the image view's visibility is left as it was.
		layout.setVisibility(View.INVISIBLE);
	}

	@Override 
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The image view is made visible before the spinner is hidden, so the finished image
		// replaces the loading view.
		view.setVisibility(View.VISIBLE);
		layout.setVisibility(View.INVISIBLE);
    }

	@Override 
    public void onLoadingCancelled(String imageUri, View view) {	    }
 }
