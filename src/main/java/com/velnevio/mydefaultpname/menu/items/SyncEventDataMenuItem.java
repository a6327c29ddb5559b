/*
 * Defines the sync-event-data secondary menu entry. A tap schedules background event-info work for
 * the conference's event id and shows a long toast. It then refreshes the conference through
 * ActivityNavigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class SyncEventDataMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.synch_event_data);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// start background data sync
				ActivityNavigator.scheduleEventInfoWork(clickedView.getContext(), conference.getEventId());
				
				// The toast appears right after scheduling, without waiting for the work to run,
				// so it announces the update rather than confirming it.
				Toast.makeText(clickedView.getContext(), "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
				
				ActivityNavigator.refreshConference(clickedView.getContext(), conference);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2icondatasync;
	}
}
