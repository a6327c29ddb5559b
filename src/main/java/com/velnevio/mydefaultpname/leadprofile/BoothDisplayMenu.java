package com.velnevio.mydefaultpname.leadprofile;

import android.view.Menu;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

/**
 * Exhibitor booth menu; adds a Send Info visibility check to the base rules.
 */
public class BoothDisplayMenu extends BaseMenu {
	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	protected BoothDisplayMenu(Conference conference){
		super(conference);
	}	
	
	@Override
	public void prepareMenu(Menu menu) {
		// The base rules run first, then the Send Info check.
		super.prepareMenu(menu);
		// Hide Send Info menu option if feature is disabled
		if (conference.getConfig() == null || !conference.getConfig().showExhibitorSendInfo()) {
			hideItem(menu.findItem(R.id.sendInfo));
		}		
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.booth_display;
	}

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
