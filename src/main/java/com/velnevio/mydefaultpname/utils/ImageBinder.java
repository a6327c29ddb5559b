/*
 * Static helpers that each wrap a small Android or app call in one line; none keeps state, and
 * each works only on the arguments it is given.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * Small static helpers that the screens share: image options and image loading, text checks,
 * string builders, navigation bar colours, tints, intents and layout parameters.
 */
public class ImageBinder {

	private ImageBinder() {
	}

	// ------------------------------------------------------------------ image options

	/** Options that cache in memory and on disk and follow the photo's EXIF orientation, as asked. */
	public static ImageOptions createImageOptions(boolean cacheInMemory, boolean cacheOnDisk, boolean considerExifParams) {
		return new ImageOptions.Builder()
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk)
				.considerExifParams(considerExifParams)
				.build();
	}

	// ------------------------------------------------------------------ image loading

	/** Loads the image at the URL into the view with the options. */
	public static void displayImage(ImageLoader loader, ImageView view, String url, ImageOptions options) {
		// Caching and orientation handling follow the options, as createImageOptions sets them.
		loader.displayImageWithOptions(view, url, options);
	}

	/** Shows the drawable resource in the view, on the view's (UI) thread. */
	public static void setImageResourceFromUiThread(final ImageView view, final int resId) {
		// post queues the call on the view's message queue, so a background thread may call this;
		// the image changes when the queue runs it, not when this returns.
		view.post(() -> view.setImageResource(resId));
	}

	public static void tint(ImageView view, int color) {
		ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
	}

	// ------------------------------------------------------------------ text

	/** True when the field holds text other than blanks. */
	public static boolean hasText(TextView view) {
		return DefaultValues.hasText(view.getText());
	}

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}

	/** The number followed by the suffix. */
	public static String formatNumber(long value, String suffix) {
		// No space is added: 5 and "km" give "5km".
		return value + suffix;
	}

	/** Appends the grid's image base URL and the separator: the start of an image URL. */
	public static StringBuilder appendWithSeparator(HomeScreenGrid grid, StringBuilder builder, String separator) {
		// Example: base "B" and separator "/" turn "x" into "xB/"; the same builder is returned,
		// so calls can be chained.
		return builder.append(grid.getImageBaseUrl()).append(separator);
	}

	// ------------------------------------------------------------------ colours

	/** Text in the navigation bar's foreground colour. */
	public static void applyNavFgColor(ConfigInfo config, TextView view) {
		// Color.parseColor throws IllegalArgumentException for a colour string it cannot read;
		// there is no fallback colour here.
		view.setTextColor(Color.parseColor(config.getNavFgColor()));
	}

	// ------------------------------------------------------------------ intents

	public static Intent intentWithExtra(Context context, Class<?> activity, String key, String value) {
		// putExtra returns the same Intent, so the chain yields the intent with its extra.
		return new Intent(context, activity).putExtra(key, value);
	}

	public static void startActivityWithExtra(Context context, Class<?> activity, String key, String value) {
		// The intent carries no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
		context.startActivity(intentWithExtra(context, activity, key, value));
	}

	public static void launchActivity(Context context, Class<?> activity) {
		context.startActivity(new Intent(context, activity));
	}

	// ------------------------------------------------------------------ layout and numbers

	/** Relative layout parameters of the size with one rule relative to another view. */
	public static RelativeLayout.LayoutParams paramsWithRule(int width, int height, int verb, int anchor) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// verb is a RelativeLayout rule such as BELOW, and anchor is the id of the view the rule
		// refers to.
		params.addRule(verb, anchor);
		return params;
	}

	/** Maps a value from [0, 1) onto [min, max), plus the offset. */
	public static float scaleRandom(float max, float min, float value, float offset) {
		// max comes before min: max 10, min 2, value 0.5 and offset 1 give 2 + 0.5 × 8 + 1 = 7.
		return min + value * (max - min) + offset;
	}
}
