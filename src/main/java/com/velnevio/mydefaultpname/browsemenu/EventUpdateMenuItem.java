/*
 * Menu entry that refreshes one conference's event data. On tap it schedules background event-info
 * work for the conference's event ID, shows a toast to the user, then asks the navigator to
 * refresh the conference.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class EventUpdateMenuItem extends BrowseMenuItem {
	private final Conference conference;
	
	/**
	 * This is an instance field so it can read conference. Field initializers run before the
	 * constructor body, so action is already set when setAction is called, and conference is read
	 * only when onReady runs.
	 */
	private ActivityCallback action = new ActivityCallback() {

		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.scheduleEventInfoWork(activity.getApplicationContext(), 
					conference.getEventId());
			EventUtils.showToast(activity, "Event Data is being updated in the background.");
			ActivityNavigator.refreshConference(activity.getApplicationContext(),
					conference);
			
		}
		
	};
	
	public EventUpdateMenuItem(String label, Conference conference) {
		super(label);
		this.conference = conference;
		setAction(action);
	}
}
