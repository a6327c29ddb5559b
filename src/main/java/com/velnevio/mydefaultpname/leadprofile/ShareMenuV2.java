package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Version 2 share menu, inflating share_v2.
 */
public class ShareMenuV2 extends ShareMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected ShareMenuV2(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.share_v2;
	}
	
}
