/*
 * Sessions-menu action that, when the host activity is ready, calls
 * ActivityNavigator.openSearchOption with option 2.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class SearchAction implements ActivityCallback {

	SearchAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openSearchOption(activity, 2);
	}
}
