package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared image-loading contract. The implementations come from ImageLoaderFactory.
 */
public interface ImageLoader 
{
	void preloadImage(String URL, ImageOptions imageOptions);
	void preloadImageWithListener(String URL, AppImageListener appListener);
	Bitmap loadBitmap(String URL);
	
	void displayImageWithOptions(ImageView imageView, String URL, ImageOptions imageOptions);

	default void bindImageToView(ImageView imageView, String URL, ImageOptions imageOptions) {
		displayImageWithOptions(imageView, URL, imageOptions);
	}
	void displayImageWithListener(ImageView imageView, String URL, AppImageListener appListener);
	void displayImage(ImageView imageView, String URL, ImageOptions imageOptions, AppImageListener appListener);
	void loadImage(final String URL, final ImageOptions imageOptions, final AppImageListener appListener);
	
	boolean isCached(String URL);
	void displayPlaceholder(ImageView itemImage, String color);
	void displayDefault(ImageView itemImage, String color);
	void displayCached(ImageView itemImage, String color);
	
	void cancelDisplayTask(ImageView itemImage);
	void cancelDisplay(final ImageView itemImage);

	/** Shows the image at the URL, from the cache at once when it is there. */
	default void loadImage(ImageView imageView, String URL) {
		displayDefault(imageView, URL);
	}

	default void loadImage(ImageView imageView, String URL, ImageOptions imageOptions) {
		displayImageWithOptions(imageView, URL, imageOptions);
	}

	default void loadImage(ImageView imageView, String URL, AppImageListener appListener) {
		displayImageWithListener(imageView, URL, appListener);
	}

	/** Loads the image at the URL into the cache, telling the listener. */
	default void loadImage(String URL, AppImageListener appListener) {
		preloadImageWithListener(URL, appListener);
	}

	/** Shows the image at the URL with the default options. */
	default void displayImage(ImageView imageView, String URL) {
		displayPlaceholder(imageView, URL);
	}

	default void displayBitmap(ImageView imageView, String URL) {
		displayPlaceholder(imageView, URL);
	}

	/** Shows the image at the URL, from the cache at once when it is there. */
	default void showImage(ImageView imageView, String URL) {
		displayDefault(imageView, URL);
	}

	/** Empties the memory cache. */
	void clear();
	
	void removeFromCache(String photo);
	
	void stop();
	void resume();
	
	AbsListView.OnScrollListener getScrollListener();
	/**
	 * The RecyclerView counterpart of getScrollListener.
	 */
	RecyclerView.OnScrollListener getRecyclerScrollListener();
}
