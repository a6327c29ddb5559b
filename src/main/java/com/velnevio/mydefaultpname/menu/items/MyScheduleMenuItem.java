/*
 * Menu entry for My Schedule: the label comes from a string resource, a click opens the schedule
 * search through ActivityNavigator with the clicked view's context, and the icon is the home
 * drawable.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

/**
 * Secondary menu item for My Schedule
 */
public class MyScheduleMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context c) {
		return c.getResources().getString(R.string.my_schedule);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openMyScheduleSearch(v.getContext());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.home;
	}
}
