package com.velnevio.mydefaultpname.feed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velnevio.mydefaultpname.events.BadgeClickEvent;

/**
 * Same 500-character cap and live count as the comment watcher, used for new feed posts.
 */
class FeedNewFeedTextWatcher implements TextWatcher {
	final FeedNewFeedActivity activity;

	/**
	 * Constructor specific to FeedNewFeedActivity.
	 * 
	 * @param target The FeedNewFeedActivity to target.
	 */
	FeedNewFeedTextWatcher(FeedNewFeedActivity target) {
		this.activity = target;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String typed = s.toString();

		// Text over the limit is put back to the last accepted length, so a paste that goes past
		// 500 drops all of the pasted text.
		if (typed.length() > 500) {
			// Notify the user
			org.greenrobot.eventbus.EventBus.getDefault().post(
					new BadgeClickEvent("Cannot add more than 500 characters to a comment."));
			// Remove the extra text using the saved location
			activity.newComment.setText(typed.substring(0, activity.pendingCount));
			// Set cursor position to end of entered text
			activity.newComment.setSelection(activity.pendingCount);
		} else {
			// Update pending count
			activity.pendingCount = typed.length();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// not used
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// Show the character count only while there is text
		if (s.length() > 0) {
			activity.characterCountLayout.setVisibility(View.VISIBLE);
			int chars = s.length();
			activity.charsUsedTV.setText(Integer.toString(chars));
		} else {
			activity.characterCountLayout.setVisibility(View.GONE);
		}
	}
}
