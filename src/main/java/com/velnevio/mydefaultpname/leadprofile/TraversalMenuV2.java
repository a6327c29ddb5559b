package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class TraversalMenuV2 extends TraversalMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected TraversalMenuV2(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.traversal_menu_v2;
	}	

}
