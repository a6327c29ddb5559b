/*
 * Picking it makes performAction call ActivityNavigator.openTodoSearch with the fragment's
 * activity and the app event ID from EventScribeApplication.getConfigInfo(), then refresh the
 * menu; the constructor installs the one shared callback, so the action is never null.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * The event ID is read from the application config each time the entry is picked, not at
 * construction.
 */
public class TodoSearchMenuItem extends BrowseMenuItem {
	
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openTodoSearch(activity, EventScribeApplication.getConfigInfo().getAppEventID());			
		}
	};
	
	public TodoSearchMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
