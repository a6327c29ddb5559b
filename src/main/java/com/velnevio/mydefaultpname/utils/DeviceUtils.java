/*
 * Builds a readable device name from the Build maker and model strings.
 */
package com.velnevio.mydefaultpname.utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/** The device's maker and model, e.g. "Google Pixel 6"; the model alone when it names the maker. */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model == null) {
			return manufacturer;
		}
		// The prefix test ignores case: maker "abc" with model "ABC 1" gives "ABC 1", while model
		// "X2" gives "abc X2". A null maker returns the model alone.
		if (manufacturer == null || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return model;
		}
		return manufacturer + " " + model;
	}
}
