/*
 * Attendees-row action that, when the host activity is ready, opens the presentation speakers list
 * through ActivityNavigator.openPresentationSpeakers.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class SpeakerBiosAction implements ActivityCallback {

	SpeakerBiosAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openPresentationSpeakers(activity);
	}
}
