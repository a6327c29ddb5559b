package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Inflates standard_menu_v2; MenuFactory picks it when the home screen version is above 1.
 */
public class StandardMenuV2 extends StandardMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected StandardMenuV2(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.standard_menu_v2;
	}

}
