/*
 * Menu entry whose callback opens the to-do detail screen through the navigator when tapped.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class AddTodoMenuItem extends BrowseMenuItem {
	
	/**
	 * Static because it holds no per-item state, so every instance shares this one callback.
	 */
	private static ActivityCallback action = new ActivityCallback() {
		
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openTodoDetail(activity);
		}
	};
	
	public AddTodoMenuItem(String label) {
		super(label);
		
		setAction(action);
	}

}
