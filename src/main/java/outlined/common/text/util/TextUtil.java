package outlined.common.text.util;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class TextUtil extends ImageBinder {

	private TextUtil() {
	}
}
