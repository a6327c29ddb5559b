package outlined.support.text.helpers;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class TextHelpers extends ImageBinder {

	private TextHelpers() {
	}
}
