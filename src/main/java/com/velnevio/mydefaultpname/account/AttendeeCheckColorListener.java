package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.stsevents.R;

/**
 * When the checkbox state changes, color the text.
 * 
 */
public class AttendeeCheckColorListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * TextView whose text to color.
	 */
	private TextView textView;
	
	/**
	 * Constructor.
	 * 
	 * @param currentView the TextView with the text which to color
	 */
	public AttendeeCheckColorListener(TextView currentView) {
		// The view must not be null; it is used on every state change.
		this.textView = currentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The same color is set whether the box is checked or cleared, so any change marks the
		// field as touched.
		textView.setTextColor(
				textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
	}
}
