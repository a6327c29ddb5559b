package shared.code.helpers.common;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class SharedHelpers extends ImageBinder {

	private SharedHelpers() {
	}
}
