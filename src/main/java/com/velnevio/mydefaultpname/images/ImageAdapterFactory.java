package com.velnevio.mydefaultpname.images;

/**
 * The image loaders (ImageLoaderFactory) under the names its callers use.
 */
public final class ImageAdapterFactory {

	/** The shared default loader. */
	public static final int DEFAULT_IMAGE_LOADER = 0;

	private ImageAdapterFactory() {
	}

	public static ImageLoader getImageAdapter(int loaderType) {
		return ImageLoaderFactory.forType(loaderType);
	}
}
