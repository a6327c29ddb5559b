/*
 * Subclass of ShareMenu that only swaps the layout to share_reverse_v2; selection handling and the
 * back setting come from ShareMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class ShareReverseMenuV2 extends ShareMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected ShareReverseMenuV2(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.share_reverse_v2;
	}	
	
}
