/*
 * Home-style action bar menu and parent of several screen menus; it adds a settings item opened
 * with argument 0 and otherwise defers to BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class HomeMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected HomeMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.home;
	}	

	@Override
	public boolean isBackEnabled() {
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.settings: {
				// Launch settings
				ActivityNavigator.openSettings(context, 0);
				return true;
			} default: {
				// Pass to base
				return super.onMenuItemSelected(context, item);
			}
		}
	}
	
	/**
	 * Always returns an empty title, so any value given to setTitle is ignored by this menu and by
	 * subclasses that keep this method.
	 */
	@Override
	public String getTitle() {
		return "";
	}
	
}
