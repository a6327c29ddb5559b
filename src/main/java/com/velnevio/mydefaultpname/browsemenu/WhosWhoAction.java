/*
 * Attendees-row action that, when the host activity is ready, opens the who's-who search through
 * ActivityNavigator.openWhoSearch.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class WhosWhoAction implements ActivityCallback {

	WhosWhoAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openWhoSearch(activity);
	}
}
