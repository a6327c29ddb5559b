/*
 * Puts an app-level type in front of the image library's DisplayImageOptions. ImageOptions.Builder
 * forwards each setting to a library builder it owns and returns itself so calls can be chained.
 * build() turns that builder's current state into a new ImageOptions, and getOptions() hands the
 * library object to whatever code performs the load.
 */
package com.velnevio.mydefaultpname.images;

import android.os.Handler;

import com.velnevio.mydefaultpname.DefaultValues;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions
{
	public static class Builder {
		/**
		 * One library builder per Builder, and every setter writes into it, so calling build()
		 * twice yields two ImageOptions with the same settings.
		 */
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		
		public ImageOptions.Builder cacheInMemory(boolean cacheInMemory) {
			this.builder.cacheInMemory(cacheInMemory);
			return this;
		}

		public ImageOptions.Builder cacheOnDisk(boolean cacheOnDisk) {
			this.builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		public ImageOptions.Builder considerExifParams(boolean considerExifParams) {
			this.builder.considerExifParams(considerExifParams);
			return this;
		}

		public ImageOptions.Builder setHandler(Handler handler) {
			this.builder.handler(handler);
			return this;
		}

		public ImageOptions.Builder imageScaleType(ImageScaleType imageScaleType) {
			this.builder.imageScaleType(imageScaleType);
			return this;
		}

		public ImageOptions.Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
			this.builder.resetViewBeforeLoading(resetViewBeforeLoading);
			return this;
		}

		public ImageOptions.Builder showStubImage(int imageRes) {
			this.builder.showStubImage(imageRes);
			return this;
		}

		public ImageOptions.Builder showImageOnFail(int imageRes) {
			this.builder.showImageOnFail(imageRes);
			return this;
		}
		
		public ImageOptions.Builder withRoundedCorners() {
			// Replaces the library's default displayer with RoundedBitmapDisplayer, whose argument
			// is the corner radius in pixels, taken here from DefaultValues.dpToPx(12.0F).
			this.builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DefaultValues.dpToPx(12.0F)));
			return this;
		}

		public ImageOptions build() {
			return new ImageOptions(this);
		}
	}

	// from the builder
	com.nostra13.universalimageloader.core.DisplayImageOptions options = null;
	
	/**
	 * Builds the options using the builder
	 * @param b the builder
	 */
	ImageOptions(ImageOptions.Builder b) {
		// Built once here and kept, so getOptions returns this same object on every call.
		this.options = b.builder.build();
	}

	/**
	 * Returns the built options, or default options if there are none
	 * @return the options
	 */
	public com.nostra13.universalimageloader.core.DisplayImageOptions getOptions() {
		// When options is null, a new default DisplayImageOptions is built on each call and is not
		// stored.
		if (this.options == null) {
			return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().build();
		} else {
			return this.options;
		}
	}
}
