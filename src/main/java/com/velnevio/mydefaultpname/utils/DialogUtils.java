/*
 * Shows a one-button alert in a single call.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple dialogs.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	/** An alert with a title, a message and an OK button that closes it. */
	public static void showDialog(Context context, String title, String message) {
		// show() needs a context that can hold a window, such as an Activity, and has to run on
		// the main thread.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
