/*
 * Picking it makes BrowseMenuItem.performAction call ActivityNavigator.openMyScheduleSearch with
 * the fragment's activity and then refresh the menu; setting the callback in the constructor keeps
 * the action non-null.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Menu entry that opens My Schedule search; the callback is static and shared.
 */
public class MyScheduleSearchMenuItem extends BrowseMenuItem {
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openMyScheduleSearch(activity);
		}
	};
	
	public MyScheduleSearchMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
