package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Inflates the feed resource and inherits settings handling and the empty title from HomeMenu.
 */
public class FeedMenu extends HomeMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected FeedMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.feed;
	}
}
