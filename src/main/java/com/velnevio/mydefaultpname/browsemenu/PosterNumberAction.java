/*
 * Posters-menu action that, on ready, opens the poster search through
 * ActivityNavigator.openPosterSearchOption with option 2.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class PosterNumberAction implements ActivityCallback {

	PosterNumberAction(PostersMenu postersMenu) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPosterSearchOption(activity, 2);
	}
}
