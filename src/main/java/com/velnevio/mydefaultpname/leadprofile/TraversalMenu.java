/*
 * Back-enabled menu inflating traversal_menu; it is the parent of TraversalMenuV2, which changes
 * only the layout.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class TraversalMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected TraversalMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// A switch with only a default case, so every id, including home, qr, universal_search,
		// activity_feed and nav_menu, is handled or rejected by BaseMenu.
		switch (item.getItemId()) {
			default: {
				// Pass to base menu
				return super.onMenuItemSelected(context, item);
			}
		}
	}

	@Override
	public int getMenuResId() {
		return R.menu.traversal_menu;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
