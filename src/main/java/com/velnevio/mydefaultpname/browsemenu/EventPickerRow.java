/*
 * Menu row that leaves the current event: tapping it resets the stored event and client IDs,
 * clears the application's cached info, finishes every activity in the task affinity and opens the
 * Janus loading screen.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class EventPickerRow extends BrowseMenuItem {

	// Forgets the loaded event and client, then returns to the loading screen.
	private static ActivityCallback resetAction = new ActivityCallback() {
		@Override
		public void onReady(Activity activity) {
			// Both IDs are reset before the cache is cleared and before navigation, so the loading
			// screen starts with no event selected.
			EventUtils.saveStringPref("loadedEventID", "-1");
			EventUtils.saveStringPref("loadedClientID", "-1");
			EventScribeApplication.clearCachedInfo();
			// Finishing the whole affinity before navigating removes the old event's screens from
			// the back stack, so back from the loading screen cannot return to them.
			androidx.core.app.ActivityCompat.finishAffinity(activity);
			ActivityNavigator.openJanusLoad(activity);
		}
	};

	/**
	 * Every event picker row gets the same static reset callback, so tapping it clears the loaded
	 * event.
	 */
	public EventPickerRow(String label) {
		super(label);
		setAction(resetAction);
	}

}
