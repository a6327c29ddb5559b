/*
 * Back-enabled menu inflating standard_menu; hiding and item handling come from BaseMenu, and
 * StandardMenuV2 reuses it with another layout.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class StandardMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected StandardMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.standard_menu;
	}

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
