/*
 * A static wrapper over android.util.Log with one fixed tag. Message methods log at debug level,
 * and throwable methods log at error level with the stack trace attached. The other method names
 * lead into these two.
 */
package logging.core;

import android.util.Log;

/**
 * The app's log: debug lines and errors go to the Android log under one tag.
 */
public class Logger {

	private static final String TAG = "EventScribe";

	/**
	 * No instances are created; every member is static.
	 */
	private Logger() {
	}

	public static void debug(String message) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.d.
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message) {
		debug(message);
	}

	public static void log(Throwable throwable) {
		error(throwable);
	}

	public static void error(Throwable throwable) {
		// With no message passed in, the throwable's own message becomes the log text, or "null"
		// when there is none.
		Log.e(TAG, String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
	}

	public static void error(Throwable throwable, String message) {
		Log.e(TAG, String.valueOf(message), throwable);
	}

	public static void printStackTrace(Throwable throwable) {
		error(throwable);
	}
}
