/*
 * Fills the activity's three bound view fields from a root view and clears them again on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which fails when a view is missing
 * or has another type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class CalendarFavsSelectionActivity_ViewBinding implements Unbinder {
	private CalendarFavsSelectionActivity target;

	public CalendarFavsSelectionActivity_ViewBinding(CalendarFavsSelectionActivity target, View view) {
		this.target = target;

		target.buttonHolder = Utils.findRequiredViewAsType(view, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
		target.calendarDescription = Utils.findRequiredViewAsType(view, R.id.calendar_desc, "field 'calendarDescription'", TextView.class);
		target.calendarImage = Utils.findRequiredViewAsType(view, R.id.calendar_iv, "field 'calendarImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		CalendarFavsSelectionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.buttonHolder = null;
		target.calendarDescription = null;
		target.calendarImage = null;
	}
}
