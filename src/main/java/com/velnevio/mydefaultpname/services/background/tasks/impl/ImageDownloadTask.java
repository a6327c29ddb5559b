/*
 * Warms the image cache from a list of URIs passed in an Intent. Each URI is handed to the
 * loader's preload with disk caching on and no scaling. When Wi-Fi is required, the loop stops
 * queuing further URIs as soon as Wi-Fi is lost.
 */
package com.velnevio.mydefaultpname.services.background.tasks.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.services.background.tasks.IntentTask;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageDownloadTask implements IntentTask {
	private Context context = null;
	
	public ImageDownloadTask(Context context) {
		this.context = context;
	}
	
	@Override
	public void release() {
		context = null;
	}
	
	@Override
	public void execute(Intent intent) {
		com.velnevio.mydefaultpname.images.ImageLoader loader = ImageLoaderFactory.forType(1);
		boolean wifiOnly = intent.getBooleanExtra("wifiOnly", false);
		
		List<String> imageUris = intent.getStringArrayListExtra("imageUris");		
		// The Handler binds to the looper of the thread running execute, so that thread must have
		// one.
		ImageOptions preloadOptions = new ImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.NONE)
				.setHandler(new Handler())
			.build();

		for (String imageUri : imageUris) {
			// Preloads are asynchronous, so this check limits only which requests get queued, not
			// transfers already under way.
			if (wifiOnly && !DefaultValues.isWifiConnected(context)) {
				break;
			}
			loader.preloadImage(imageUri, preloadOptions);
		}
	}
	
}
