package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Settings menu, built only for home screen version above 1.
 */
public class SettingsMenu extends HomeMenu {
	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected SettingsMenu(Conference conference){
		super(conference);
	}	
	
	@Override
	public int getMenuResId() {
		return R.menu.settings;
	}
}
