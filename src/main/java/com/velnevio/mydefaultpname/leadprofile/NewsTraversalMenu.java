/*
 * Back-enabled menu for the news_traversal_menu layout; it adds no item handling of its own.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class NewsTraversalMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected NewsTraversalMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// A switch with only a default case, so every id, including shared ones like home and qr,
		// is handled by BaseMenu.
		switch (item.getItemId()) {
			default: {
				// Pass to base menu
				return super.onMenuItemSelected(context, item);
			}
		}
	}

	@Override
	public int getMenuResId() {
		return R.menu.news_traversal_menu;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
