package com.velnevio.mydefaultpname.feed;

import android.content.DialogInterface;
import android.view.WindowManager.LayoutParams;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;

/**
 * Called when the user agrees to share: marks the account as sharing, syncs its photo, saves it,
 * then goes on to the camera or the comment box.
 */
class FeedShareDialogListener implements DialogInterface.OnClickListener {
	final FeedNewFeedActivity activity;

	/**
	 * Constructor specific to {@link FeedNewFeedActivity}.
	 * 
	 * @param target The {@link FeedNewFeedActivity} to target.
	 */
	FeedShareDialogListener(FeedNewFeedActivity target) {
		this.activity = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
		FeedNewFeedActivity.syncAccountPhoto(activity);

		// Save to DB
		new AccountDao(activity.getApplicationContext()).update(EventScribeApplication.getAccountDetails());
											
		if (activity.shouldLaunchCamera) {
	    	activity.takePhoto();
		} else {
	        // Present the keyboard with the comment box focused
			if (activity.newComment.requestFocus()) {
				activity.getWindow()
						.setSoftInputMode(
								LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}
}
