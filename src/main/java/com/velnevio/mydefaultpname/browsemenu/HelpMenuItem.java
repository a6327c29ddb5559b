package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Menu entry that opens My Schedule search, despite the class name; the callback is static and
 * shared.
 */
public class HelpMenuItem extends BrowseMenuItem {
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openMyScheduleSearch(activity);
		}
	};
	
	public HelpMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
