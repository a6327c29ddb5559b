package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Returned by MenuFactory when the conference has no config; inflates the empty resource.
 */
public class EmptyMenu extends HomeMenu {
	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected EmptyMenu(Conference conference){
		super(conference);
	}	
	
	@Override
	public int getMenuResId() {
		return R.menu.empty;
	}
}
