/*
 * On confirmation the current slide's state is taken from the activity's slideCanvases map, its
 * point list is emptied in place and passed to drawCoords with the slide canvas, and the page
 * image is invalidated so the change shows.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.slideview.SlideViewState;
import com.velnevio.stsevents.R;

/**
 * "Yes" on the clear-drawing question: removes every stroke and highlight of the current slide
 * and redraws it; the emptied list is saved with the slide like any other change.
 */
public final class ClearPagesListener implements DialogInterface.OnClickListener {
	public final SlideShowActivity activity;

	public ClearPagesListener(SlideShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SlideViewState state = activity.slideCanvases.get(activity.currentSlide);
		// With no state, point list or canvas there is nothing to clear, yet the dialog still
		// closes.
		if (state != null && state.getCoords() != null && state.getCanvas() != null) {
			state.getCoords().clear();
			activity.drawCoords(state.getCoords(), state.getCanvas());
			if (state.getView() != null) {
				state.getView().findViewById(R.id.pager_image).invalidate();
			}
		}
		dialog.dismiss();
	}
}
