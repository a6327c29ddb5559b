/*
 * Sessions-menu action that, once the host activity is ready, passes it to
 * ActivityNavigator.openGlance and does nothing else.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class AAGlanceAction implements ActivityCallback {

	AAGlanceAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openGlance(activity);
	}
}
