/*
 * Handles a tap on one color choice in the slide show's picker: it applies that color, shows the
 * selected-color view and closes the picker.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

public final class SlideShowChoiceClickListener implements View.OnClickListener {
	public final SlideShowActivity activity;
	public final String slidePath;

	@Override
	public final void onClick(View v) {

		// Apply color
		if (activity.isPencilMode) {
				// Passes 1 in pencil mode and 3 otherwise; applyDrawColor decides what each value
				// means.
				activity.applyDrawColor(slidePath, 1);
		} else {
			activity.applyDrawColor(slidePath, 3);
		}

		// Update state
		activity.selectedColorView.setVisibility(View.VISIBLE);
		activity.moreColorsLayout.setVisibility(View.GONE);
		activity.slidePopup.dismiss();
	}

	public SlideShowChoiceClickListener(SlideShowActivity activity,
			String slidePath) {
		this.activity = activity;
		this.slidePath = slidePath;
	}
}
