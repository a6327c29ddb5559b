/*
 * Posters-menu action that calls ActivityNavigator.openMenuWithExtras with 12 and null extras when
 * the activity is ready.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class PosterDayAction implements ActivityCallback {

	PosterDayAction(PostersMenu postersMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openMenuWithExtras(activity, 12, null);
	}
}
