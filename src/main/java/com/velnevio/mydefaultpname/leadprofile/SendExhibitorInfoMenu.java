/*
 * Back-enabled menu for send_exhibitor_info whose title always comes from the send_me_information
 * string resource, so setTitle has no visible effect; selections go to BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class SendExhibitorInfoMenu extends BaseMenu {
	public SendExhibitorInfoMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public String getTitle() {
		return EventScribeApplication.getInstance().getString(R.string.send_me_information);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.send_exhibitor_info;
	}

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
