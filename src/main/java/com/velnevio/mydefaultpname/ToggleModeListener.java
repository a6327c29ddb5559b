/*
 * Holds one preset colour; the pen width is read from the activity's isPencilMode at each click,
 * so a later mode switch affects the next pick of this colour.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Click on one of the preset colours: draws in that colour (pen width 1 in pencil mode, 3
 * otherwise), then shows the selected colour again in place of the colour list.
 */
public final class ToggleModeListener implements View.OnClickListener {
	public final SlideShowActivity activity;
	public final String color;

	public ToggleModeListener(SlideShowActivity activity, String color) {
		this.activity = activity;
		this.color = color;
	}

	@Override
	public final void onClick(View v) {
		activity.applyDrawColor(color, activity.isPencilMode ? 1 : 3);
		activity.selectedColorView.setVisibility(View.VISIBLE);
		activity.moreColorsLayout.setVisibility(View.GONE);
	}
}
