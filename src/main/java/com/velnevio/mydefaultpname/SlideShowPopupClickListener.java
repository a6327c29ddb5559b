/*
 * Opens the color picker. The popup is built on the first click and reused after that, and the
 * dismisser view is raised before the popup is shown.
 */
package com.velnevio.mydefaultpname;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public final class SlideShowPopupClickListener implements View.OnClickListener {
	public final SlideShowActivity activity;

	@Override
	public final void onClick(View v) {

		// Setup color picker
		if (activity.slidePopup == null) {
			// The toolbar view becomes the popup's content, which is sized to wrap it.
			activity.slidePopup = new PopupWindow(activity.toolbar);
			activity.slidePopup.setHeight(LayoutParams.WRAP_CONTENT);
			activity.slidePopup.setWidth(LayoutParams.WRAP_CONTENT);
		}
		activity.dismisser.setVisibility(View.VISIBLE);
		activity.dismisser.bringToFront();
		// With bottom gravity, the y offset lifts the popup above the window's bottom edge by the
		// picker icon's height; for example, a 48 px icon gives 48 px.
		activity.slidePopup.showAtLocation(activity.colorPickerImage,
				Gravity.BOTTOM, 0, activity.colorPickerImage.getHeight());

	}

	public SlideShowPopupClickListener(SlideShowActivity activity) {
		this.activity = activity;
	}
}
