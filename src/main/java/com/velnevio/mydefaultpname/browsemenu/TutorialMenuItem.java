/*
 * Menu entry that starts the tutorial screen with the intent that TutorialActivity.createIntent
 * builds, passing true as its flag.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

public class TutorialMenuItem extends BrowseMenuItem {
	/**
	 * Static and stateless, so all tutorial items share one callback.
	 */
	private static ActivityCallback action = new ActivityCallback() { 

		@Override
		public void onReady(Activity activity) {
			Intent i = TutorialActivity.createIntent(activity, true);
			activity.startActivity(i);
		}
	};
	
	public TutorialMenuItem(String label) {
		super(label);
		setAction(action);
	}

}
