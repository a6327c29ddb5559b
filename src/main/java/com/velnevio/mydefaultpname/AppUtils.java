package com.velnevio.mydefaultpname;

import android.content.Context;

/**
 * Helpers of the presentation and lead screens. Each one hands over to the helper of the same
 * meaning in DefaultValues.
 */
public final class AppUtils {
	private AppUtils() {
	}

	public static boolean isNotEmpty(CharSequence text) {
		return DefaultValues.isNotEmpty(text);
	}

	public static boolean hasValue(CharSequence text) {
		return DefaultValues.hasValue(text);
	}

	public static boolean isNotBlank(CharSequence text) {
		return DefaultValues.isNotBlank(text);
	}

	public static boolean isTruthyString(String value) {
		return DefaultValues.isTruthyString(value);
	}

	public static boolean isWifiConnected(Context context) {
		return DefaultValues.isWifiConnected(context);
	}

	public static boolean hasPermissions(Context context, String[] permissions) {
		return DefaultValues.hasAllPermissions(context, permissions);
	}

	public static String getFileNameFromUrl(String url) {
		return DefaultValues.getFileNameFromUrl(url);
	}

	public static String formatHtml(String html) {
		return DefaultValues.cleanHtml(html);
	}
}
