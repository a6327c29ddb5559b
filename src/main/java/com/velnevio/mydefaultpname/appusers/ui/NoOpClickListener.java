package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that performs no action.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

	/**
	 * Single shared instance. The private constructor keeps other instances from being created.
	 */
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Intentionally does nothing.
	}

	private NoOpClickListener() { }
}
