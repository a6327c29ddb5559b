/*
 * People list entry whose click opens the menu activity with the fixed value 1 and no extras. Its
 * icon reuses the general home drawable.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PeopleListItem extends SecondaryMenuItem {
	
	public PeopleListItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.people_list);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityNavigator.openMenuWithExtras(v.getContext(), 1, null);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.home;
	}
	
}
