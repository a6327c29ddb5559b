/*
 * Carries one pending calendar option from the permission request to its answer. On grant the
 * option is first written into the activity's settings, then saved, then the calendar intent is
 * started; on denial only a popup is shown, so the stored option stays as it was.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.stsevents.R;

/**
 * Links the calendar permission result to the calendar choice screen for one pending option
 * (1 without alarms, 2 with alarms).
 */
class CalendarFavsCallback implements PermissionCallback {

	final CalendarFavsSelectionActivity activity;
	final int option;

	CalendarFavsCallback(CalendarFavsSelectionActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onGranted() {
		activity.getSettingsInfo().setCalendarFavsOption(option);
		CalendarFavsSelectionActivity.saveCalendarOptionSet(activity);
		CalendarFavsSelectionActivity.startCalendarIntent(activity);
	}

	@Override
	public void onDenied() {
		// The screen stays, so another option can be picked.
		activity.openPopup(activity.getString(R.string.calendar_permission_required));
	}

	@Override
	public int getMode() {
		return 0;
	}
}
