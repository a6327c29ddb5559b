/*
 * Dagger factory held as a single, lazily created instance; get still builds a new ImageManager on
 * every call.
 */
package com.velnevio.mydefaultpname.images.uil;

import dagger.internal.Factory;

public final class ImageManagerProvider implements Factory {

	private static final class InstanceHolder {

		private static final ImageManagerProvider INSTANCE = new ImageManagerProvider();
	}

	public static ImageManagerProvider getInstance() {
		return ImageManagerProvider.InstanceHolder.INSTANCE;
	}

	@Override
	public Object get() {
		return new ImageManager();
	}
}
