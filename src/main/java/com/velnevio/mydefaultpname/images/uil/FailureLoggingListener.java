/*
 * Serves as the listener for preloads started through ImageManager. It does nothing on start,
 * completion or cancellation. On failure it logs the URI, and if the failure type is out of memory
 * it also clears the in-memory image cache.
 */
package com.velnevio.mydefaultpname.images.uil;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FailureLoggingListener implements ImageLoadingListener {
	FailureLoggingListener(ImageManager imageManager) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageCacheUtils.getValidCachedFile(imageUri);

		DefaultValues.sendLogEntry("Image failed to load: "+imageUri);
		// Both the reason and its type are null-checked before the comparison, so a failure with
		// no reason is still logged but leaves the memory cache untouched.
		if (failReason != null && failReason.getType() != null) {
			if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
				ImageCacheUtils.clearMemory();
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
