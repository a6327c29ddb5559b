/*
 * Menu item for the leaderboard that gives result "74" to the menu callback or, when there is no
 * callback, starts TaskSearchActivity.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.stsevents.R;

public class LeaderboardMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.leaderboard);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (menuCallback != null) {
					menuCallback.onResult("74");
				} else {
					Intent i = new Intent(v.getContext(), TaskSearchActivity.class);
					// The leaderboardOption extra is set to 3 for the started activity to read;
					// the activity starts from the clicked view's context.
					i.putExtra("leaderboardOption", 3);
					v.getContext().startActivity(i);
				}
			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.scavengerhunt_leaderboard;
	}
}
