/*
 * Reads a touched TextView's label and asks BaseRecyclerActivity to scroll the stored item list to
 * it, consuming every touch event.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

class SectionTouchListener implements View.OnTouchListener {
	
	final BaseRecyclerActivity activity;
	final List items;

	SectionTouchListener(BaseRecyclerActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String label = ((TextView) v).getText().toString();
		activity.scrollToLabel(items, label);
		return true;
	}
	
}
