/*
 * Back-enabled menu offering content management and settings; unlike most menus, it neither hides
 * items nor passes selections on to BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ContainerSelectMenu extends BaseMenu {	
	public ContainerSelectMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public String getTitle() {
		return this.title;
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.container_select_menu;
	}

	/**
	 * Empty override: items stay as inflated, whatever the conference config says.
	 */
	@Override
	public void prepareMenu(Menu menu) {
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// Only manage_content and settings report true; any other id returns false without
		// BaseMenu's handling.
		switch (item.getItemId()) {
			case R.id.manage_content: {
				ActivityNavigator.openContentAppSearch(context);
				return true;
			} case R.id.settings: {
				ActivityNavigator.openSettings(context, 1);
				return true;
			} default: {
				return false;
			}
		}
	}

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
