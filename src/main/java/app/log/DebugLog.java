package app.log;

import logging.core.Logger;

/**
 * The debug log of the database helper: the app's Logger under the name its callers use.
 */
public final class DebugLog extends Logger {

	private DebugLog() {
	}
}
