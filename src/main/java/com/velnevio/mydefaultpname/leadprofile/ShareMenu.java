/*
 * Back-enabled menu inflating the share layout; it is the parent of the reverse and V2 share
 * menus, which change only the layout.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class ShareMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected ShareMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// A switch with only a default case: every item, shared ones included, is resolved by
		// BaseMenu.
		switch (item.getItemId()) {
			default: {
				// Pass to base menu
				return super.onMenuItemSelected(context, item);
			}
		}
	}

	@Override
	public int getMenuResId() {
		return R.menu.share;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
