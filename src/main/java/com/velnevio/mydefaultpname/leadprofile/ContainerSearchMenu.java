/*
 * Back-enabled action bar menu whose only item, settings, opens settings with argument 1.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ContainerSearchMenu extends BaseMenu {
	public ContainerSearchMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public String getTitle() {
		return this.title;
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.container_search_menu;
	}

	/**
	 * Left empty so none of BaseMenu's feature-based hiding runs on this menu.
	 */
	@Override
	public void prepareMenu(Menu menu) {
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// Does not delegate to BaseMenu, so shared ids such as home or qr return false here.
		switch (item.getItemId()) {
			case R.id.settings: {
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
