package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Version 2 home menu; only the resource differs from HomeMenu.
 */
public class HomeMenuV2 extends HomeMenu {
	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected HomeMenuV2(Conference conference){
		super(conference);
	}	
	
	@Override
	public int getMenuResId() {
		return R.menu.home_v2;
	}
}
