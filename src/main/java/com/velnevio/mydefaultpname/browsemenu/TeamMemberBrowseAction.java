/*
 * Attendees-row action that, once the activity is ready, opens the team member search through
 * ActivityNavigator.openTeamMemberSearch and nothing more.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class TeamMemberBrowseAction implements ActivityCallback {

	TeamMemberBrowseAction(AttendeesRow attendeesRow) {
	}
	@Override
	public void onReady(Activity activity) {
		ActivityNavigator.openTeamMemberSearch(activity);
	}
}
