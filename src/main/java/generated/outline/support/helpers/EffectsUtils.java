package generated.outline.support.helpers;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class EffectsUtils extends ImageBinder {

	private EffectsUtils() {
	}
}
