/*
 * Picking it makes BrowseMenuItem.performAction call ActivityNavigator.openEventInfo with the
 * fragment's activity and then refresh the menu; the constructor must install the callback, since
 * performAction has no null check.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Menu entry that opens event info; the callback is static and shared by every instance.
 */
public class EventInfoMenuItem extends BrowseMenuItem {
	
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openEventInfo(activity);
		}
	};
	
	public EventInfoMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
