/*
 * Back-enabled menu that inflates the tweet layout; feature-based hiding, the title and item
 * selection are all inherited from BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class TweetMenu extends BaseMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected TweetMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.tweet;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
