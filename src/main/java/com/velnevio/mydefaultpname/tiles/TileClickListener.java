/*
 * Click listener that opens the attendee profile from the clicked view's context; the ProfileTile
 * argument is ignored.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class TileClickListener implements View.OnClickListener {
	TileClickListener(ProfileTile profileTile) {}
	@Override
	public void onClick(View v) {
		ActivityNavigator.openAttendeeProfile(v.getContext(), true);
	}
}
