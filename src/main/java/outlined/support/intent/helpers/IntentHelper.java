package outlined.support.intent.helpers;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * The shared helpers (ImageBinder) under the name its callers use.
 */
public final class IntentHelper extends ImageBinder {

	private IntentHelper() {
	}
}
