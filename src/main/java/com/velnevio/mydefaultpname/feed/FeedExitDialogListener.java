package com.velnevio.mydefaultpname.feed;

import android.content.DialogInterface;

/**
 * Closes the dialog and the keyboard before finishing, so no keyboard is left on the next screen.
 */
class FeedExitDialogListener implements DialogInterface.OnClickListener {
	final FeedNewFeedActivity activity;

	/**
	 * Constructor specific to FeedNewFeedActivity.
	 * 
	 * @param target The FeedNewFeedActivity to target.
	 */
	FeedExitDialogListener(FeedNewFeedActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.hideKeyboard();
		activity.finish();
	}
}
