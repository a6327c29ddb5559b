/*
 * Callback for the posters menu that, when invoked, opens the poster search screen through the
 * navigator with a fixed option value.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class DownloadPostersAction implements ActivityCallback {
	
	DownloadPostersAction(PostersMenu parent) {
	}

	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPosterSearchOption(activity, 6);
	}
}
