package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * More info menu; MenuFactory only builds it for home screen version above 1.
 */
public class MoreInfoMenu extends HomeMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected MoreInfoMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.moreinfo;
	}
	
}
