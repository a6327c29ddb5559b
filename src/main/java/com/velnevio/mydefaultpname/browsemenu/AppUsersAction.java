/*
 * Attendees-row action that, when the host activity is ready, calls
 * ActivityNavigator.openAppUserSearch with it and nothing more.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class AppUsersAction implements ActivityCallback {

	AppUsersAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openAppUserSearch(activity);
	}
}
