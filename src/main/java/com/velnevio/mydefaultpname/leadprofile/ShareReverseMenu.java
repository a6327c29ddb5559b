package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Reverse share menu; only the resource differs from ShareMenu.
 */
public class ShareReverseMenu extends ShareMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected ShareReverseMenu(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.share_reverse;
	}
	
}
