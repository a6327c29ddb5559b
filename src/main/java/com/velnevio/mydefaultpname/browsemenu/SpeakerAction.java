/*
 * Sessions-menu action that opens the presenter search through
 * ActivityNavigator.openPresenterSearchFiltered, passing null as the filter argument.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class SpeakerAction implements ActivityCallback {

	SpeakerAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPresenterSearchFiltered(activity, null);
	}
}
