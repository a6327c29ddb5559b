package com.velnevio.mydefaultpname.images;

import android.os.Handler;

import com.velnevio.mydefaultpname.DefaultValues;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Wraps the image library's display options so callers build them through this class only.
 */
public class ImageOptions
{
	/**
	 * Every setter returns this so calls can be chained. The order of calls does not matter.
	 */
	public static class Builder {
		com.nostra13.universalimageloader.core.c_2.b_2 builder = new com.nostra13.universalimageloader.core.c_2.b_2();
		
		public ImageOptions.Builder cacheInMemory(boolean cacheInMemory) {
			this.builder.u(cacheInMemory);
			return this;
		}

		public ImageOptions.Builder cacheOnDisk(boolean cacheOnDisk) {
			this.builder.v(cacheOnDisk);
			return this;
		}

		public ImageOptions.Builder considerExifParams(boolean considerExifParams) {
			this.builder.x(considerExifParams);
			return this;
		}

		public ImageOptions.Builder setHandler(Handler handler) {
			this.builder.z(handler);
			return this;
		}

		public ImageOptions.Builder imageScaleType(ImageScaleType imageScaleType) {
			this.builder.A(imageScaleType);
			return this;
		}

		public ImageOptions.Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
			this.builder.B(resetViewBeforeLoading);
			return this;
		}

		public ImageOptions.Builder showStubImage(int imageRes) {
			this.builder.C(imageRes);
			return this;
		}

		public ImageOptions.Builder showImageOnFail(int imageRes) {
			this.builder.D(imageRes);
			return this;
		}
		
		public ImageOptions.Builder withRoundedCorners() {
			// Corner radius is 12 dp, converted to pixels for the current screen density.
			this.builder.y(new com.nostra13.universalimageloader.core.l.b_2(DefaultValues.dpToPx(12.0F)));
			return this;
		}

		public ImageOptions build() {
			return new ImageOptions(this);
		}
	}

	// from the builder
	com.nostra13.universalimageloader.core.c_2 options = null;
	
	/**
	 * Builds the options using the builder
	 * @param b the builder
	 */
	ImageOptions(ImageOptions.Builder b) {
		// The options are fixed here. Later builder calls do not change this instance.
		this.options = b.builder.t();
	}

	/**
	 * Returns the built options, or default options if there are none
	 * @return the options
	 */
	public com.nostra13.universalimageloader.core.c_2 getOptions() {
		// A defensive fallback. The constructor always sets options, unless the builder returns
		// null.
		if (this.options == null) {
			return new com.nostra13.universalimageloader.core.c_2.b_2().t();
		} else {
			return this.options;
		}
	}
}
