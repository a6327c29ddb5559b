/*
 * Menu that inflates null_menu, shows no back control and handles no selection.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class NullMenu extends BaseMenu {
	public NullMenu(Conference conference) {
		super(conference);
	}	
	
	@Override
	public int getMenuResId() {
		return R.menu.null_menu;
	}	

	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// Returns false for every item, bypassing even BaseMenu's shared home and qr handling.
		return false;
	}

	@Override
	public boolean isBackEnabled() {
		return false;
	}
}
