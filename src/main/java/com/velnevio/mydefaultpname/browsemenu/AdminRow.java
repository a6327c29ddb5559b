/*
 * Menu row whose single action calls ActivityNavigator.openAttendeeProfile with the host activity
 * and true, set as the row's action during construction.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class AdminRow extends BrowseMenuItem {

	public AdminRow(String label) {
		super(label);
		setAction(profileAction);
	}

	private ActivityCallback profileAction =  new ActivityCallback() {
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openAttendeeProfile(activity, true);
		}
	};
}
