/*
 * Attendees-row action that, when the host activity is ready, hands it to
 * ActivityNavigator.openAttendeeSearch and does nothing else.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class AttendeesAction implements ActivityCallback {

	AttendeesAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openAttendeeSearch(activity);
	}
}
