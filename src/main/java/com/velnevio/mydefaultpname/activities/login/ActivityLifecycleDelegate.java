/*
 * Lists the lifecycle and menu callbacks that DelegatedActivity forwards to its screen delegate.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public interface ActivityLifecycleDelegate {
	void onCreate(Bundle savedInstanceState);
	void onResume();
	void onPause();
	void onStop();
	boolean onMenuItemSelected(Activity ctx, MenuItem item);
}
