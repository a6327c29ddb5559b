/*
 * Sessions-menu action that calls ActivityNavigator.openMenuWithExtras with 10 and null extras
 * when the activity is ready.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class CoursesAction implements ActivityCallback {

	CoursesAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openMenuWithExtras(activity, 10, null);
	}
}
