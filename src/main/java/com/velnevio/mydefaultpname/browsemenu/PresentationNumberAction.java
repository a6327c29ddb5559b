/*
 * Sessions-menu action that, when the host activity is ready, opens
 * ActivityNavigator.openSearchOption with option 12 and does nothing else.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class PresentationNumberAction implements ActivityCallback {

	PresentationNumberAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openSearchOption(activity, 12);
	}
}
