package com.velnevio.mydefaultpname;

/**
 * The shared helpers (EventUtils) under the name its callers use.
 */
public final class StringHelper extends EventUtils {

	private StringHelper() {
	}
}
