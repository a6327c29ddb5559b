/*
 * Opens the mission details screen for one mission when its tile view is tapped.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;

class MissionClickListener implements View.OnClickListener {
	
	final Mission mission;
	
	MissionClickListener(MissionTile tile, Mission mission) {
		
		this.mission = mission;
	}

	public void onClick(View v) {
		// The activity starts from the tapped view's context and receives the mission's id in the
		// "missionId" extra.
		Context context = v.getContext();
		final Intent intent = new Intent(context, MissionDetailsActivity.class);
		int arrowInt = MissionDetailsActivity.UNSET_INDEX;
		intent.putExtra("missionId", mission.getId());
	    context.startActivity(intent);
	}
}
