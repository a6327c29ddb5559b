/*
 * Menu entry that launches MeetingActivity with a null meeting extra; the constructor only sets
 * the label and the callback.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;

public class MeetingMenuItem extends BrowseMenuItem {
	
	private ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			int startMeeting = MeetingActivity.DEFAULT_INDEX;
			
			Intent i = new Intent(activity, MeetingActivity.class);

			// The cast selects the String overload of putExtra, because a bare null would be
			// ambiguous between overloads.
			i.putExtra("meeting", (String)null);

			activity.startActivity(i);			
		}
	};
	
	public MeetingMenuItem(String label) {
		super(label);
		
		setAction(action);
	}
}
