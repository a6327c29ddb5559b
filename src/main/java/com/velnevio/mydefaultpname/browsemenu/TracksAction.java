/*
 * Sessions-menu action that calls ActivityNavigator.openMenuWithExtras with 9 and null extras when
 * the activity is ready.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class TracksAction implements ActivityCallback {

	TracksAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openMenuWithExtras(activity, 9, null);
	}
}
