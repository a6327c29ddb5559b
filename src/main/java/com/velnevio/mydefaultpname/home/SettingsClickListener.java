/*
 * Lets a view hand its clicks to HomeActivity; the listener keeps the activity in a final field
 * for as long as it lives.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/** Forwards clicks to {@link HomeActivity#gotoSettings(View)}. **/
class SettingsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SettingsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.gotoSettings(v);
	}
}
