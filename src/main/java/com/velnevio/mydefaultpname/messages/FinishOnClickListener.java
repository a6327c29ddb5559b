/*
 * Dialog button listener that hides the soft keyboard and then finishes the activity given to its
 * constructor, so the button closes the whole screen.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	FinishOnClickListener(final SendMessageActivity activity) {
		this.activity = activity;
	}

	final SendMessageActivity activity;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.hideSoftKeyboard();
		activity.finish();
	}
}
