package outline.shared.common.helpers;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class Outlines extends ImageBinder {

	private Outlines() {
	}
}
