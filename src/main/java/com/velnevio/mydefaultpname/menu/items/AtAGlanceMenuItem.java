/*
 * Menu entry labelled from the At a Glance string resource; a click opens the glance screen
 * through ActivityNavigator with the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

/**
 * Secondary menu item for At a Glance page
 */
public class AtAGlanceMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context c) {
		return c.getResources().getString(R.string.at_a_glance);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openGlance(v.getContext());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconataglance;
	}
}
