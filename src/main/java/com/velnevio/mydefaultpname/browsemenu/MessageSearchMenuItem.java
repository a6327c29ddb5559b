/*
 * Picking it makes BrowseMenuItem.performAction call ActivityNavigator.openMessageSearch with the
 * fragment's activity and then refresh the menu; setting the callback in the constructor keeps the
 * action non-null.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Menu entry that opens the message search; the callback is static and shared by every instance.
 */
public class MessageSearchMenuItem extends BrowseMenuItem {
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openMessageSearch(activity);
		}
	};
	
	public MessageSearchMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
