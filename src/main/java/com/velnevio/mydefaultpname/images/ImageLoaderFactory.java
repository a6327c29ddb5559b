/*
 * Hands out ImageLoader instances by type. Types 0, 1 and 2 each map to their own ImageManager,
 * made once when the class loads and shared by every caller. Any other type gets a fresh
 * ImageManager on each call, so two forType(5) calls return two different objects.
 */
package com.velnevio.mydefaultpname.images;

import android.util.SparseArray;

import com.velnevio.mydefaultpname.images.uil.ImageManager;

public class ImageLoaderFactory {

	private static SparseArray<ImageLoader> loaders = new SparseArray<ImageLoader>(3);
	
	static {
		loaders.put(0, new ImageManager());
		loaders.put(1, new ImageManager());
		loaders.put(2, new ImageManager());
	}
	
	public static ImageLoader forType(int loaderType) {
		if (loaders.get(loaderType, null) != null) {
			return loaders.get(loaderType);
		} else {
			return new ImageManager();
		}
	}
}
