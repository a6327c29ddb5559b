/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the activity passed to
 * its constructor is not kept.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	DismissOnClickListener(final SendMessageActivity activity) {

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
