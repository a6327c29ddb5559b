/*
 * Posters-menu action that, once the activity is ready, calls ActivityNavigator.openMenuWithExtras
 * with 21 and a null extras argument.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class BrowseByDateAction implements ActivityCallback {

	BrowseByDateAction(PostersMenu postersMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openMenuWithExtras(activity, 21, null);
	}
}
