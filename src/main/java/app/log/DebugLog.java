package app.log;

import android.util.Log;

/**
 * Debug logging for the database upgrade steps.
 */
public final class DebugLog {

	private static final String TAG = "DebugLog";

	private DebugLog() {
	}

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
