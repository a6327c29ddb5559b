package com.velnevio.mydefaultpname.feed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velnevio.mydefaultpname.events.BadgeClickEvent;

/**
 * Caps a new comment at 500 characters and shows the live count.
 */
class FeedCommentWatcher implements TextWatcher {
	final FeedNewCommentActivity activity;

	/**
	 * Constructor specific to FeedNewCommentActivity.
	 * 
	 * @param target The FeedNewCommentActivity to target.
	 */
	FeedCommentWatcher(FeedNewCommentActivity target) {
		this.activity = target;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Text over the limit is put back to the last accepted length, so a paste that goes past
		// 500 drops all of the pasted text, not just the overflow.
		if (text.length() > 500) {
			// Notify the user
			org.greenrobot.eventbus.EventBus.getDefault().post(
					new BadgeClickEvent("Cannot add more than 500 characters to a comment."));
			// Remove the extra text using the saved location
			activity.newComment.setText(text.substring(0, activity.pendingCount));
			// Set cursor position to end of entered text
			activity.newComment.setSelection(activity.pendingCount);
		} else {
			// Update pending count
			activity.pendingCount = text.length();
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
