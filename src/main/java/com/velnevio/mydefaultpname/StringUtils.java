package com.velnevio.mydefaultpname;

/**
 * The shared helpers (EventUtils) under the name its callers use.
 */
public final class StringUtils extends EventUtils {

	private StringUtils() {
	}
}
