/*
 * Posters-menu action that, when the host activity is ready, starts the poster download through
 * ActivityNavigator.startPosterDownload and does nothing else.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class DownloadAllPostersAction implements ActivityCallback {

	DownloadAllPostersAction(PostersMenu postersMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.startPosterDownload(activity);
	}
}
