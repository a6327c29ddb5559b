package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.stsevents.R;

/**
 * Color the text in the attendee edit view.
 *
 */
public class AttendeeTextColorWatcher implements TextWatcher {
	/**
	 * TextView which to color.
	 */
	private TextView textView;
	
	/**
	 * Constructor.
	 * 
	 * @param currentView the TextView with the value to be colored
	 */
	public AttendeeTextColorWatcher(TextView currentView) {
		this.textView = currentView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		//EMPTY
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//EMPTY
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the field does not restore the earlier color; only non-empty text changes it.
		if (s != null && s.length() > 0) {
			textView.setTextColor(
					textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
		}
	}
}
