package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.stsevents.R;

/**
 * When the radio button is selected, color the text.
 */
public class AttendeeRadioColorListener implements RadioGroup.OnCheckedChangeListener {
	/**
	 * TextView whose text should be colored.
	 */
	private TextView textView;
	
	/**
	 * Constructor.
	 * 
	 * @param currentView the TextView with the value to color
	 */
	public AttendeeRadioColorListener(TextView currentView) {
		// The view must not be null; it is used on every check change.
		this.textView = currentView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The same color is set whichever button is checked, marking the field as touched instead
		// of showing its value.
		textView.setTextColor(
				textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
	}

}
