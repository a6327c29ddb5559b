/*
 * Menu row whose action opens the exhibitor map screen through ActivityNavigator. The action is
 * one static callback shared by every instance and created when the class initializes.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class NoExhibitorHubRow extends BrowseMenuItem {
	public NoExhibitorHubRow(String label) {
		super(label);
		setAction(exhibitorMapAction);
	}

	private static ActivityCallback exhibitorMapAction = new ActivityCallback() {
		@Override
		public void onReady(Activity activity) {
			ActivityNavigator.openExhibitorMapScreen(activity);
		}
	};
}
