/*
 * Posters-menu action that, on ready, opens the poster search through
 * ActivityNavigator.openPosterSearchOption with option 5.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class BookmarkedPostersAction implements ActivityCallback {

	BookmarkedPostersAction(PostersMenu postersMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPosterSearchOption(activity, 5);
	}
}
