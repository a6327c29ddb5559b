/*
 * Sessions-menu action that, when the host activity is ready, starts the presentation download
 * through ActivityNavigator.startPresentationDownload with that activity.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class DownloadAllSlidesAction implements ActivityCallback {

	DownloadAllSlidesAction(SessionsMenu sessionsMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.startPresentationDownload(activity);
	}
}
