/*
 * Variant of NewsTraversalMenu that only swaps the inflated layout for news_traversal_menu_v2,
 * keeping its selection handling, hiding and back setting.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class NewsTraversalMenuV2 extends NewsTraversalMenu {

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected NewsTraversalMenuV2(Conference conference){
		super(conference);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.news_traversal_menu_v2;
	}
}
