/*
 * Attendees-row action, distinct from the posters-menu PosterPresenterAction, that opens the
 * poster speakers list through ActivityNavigator.openPosterSpeakers.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class PosterPresentersAction implements ActivityCallback {

	PosterPresentersAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPosterSpeakers(activity);
	}
}
