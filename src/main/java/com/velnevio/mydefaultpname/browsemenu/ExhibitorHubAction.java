/*
 * Exhibitor-row action that, once the activity is ready, opens the exhibitor map screen through
 * ActivityNavigator.openExhibitorMapScreen.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class ExhibitorHubAction implements ActivityCallback {

	ExhibitorHubAction(ExhibitorRow exhibitorRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openExhibitorMapScreen(activity);
	}
}
