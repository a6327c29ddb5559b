package generated.outline.shared.helpers;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class OutlineHelpers extends ImageBinder {

	private OutlineHelpers() {
	}
}
