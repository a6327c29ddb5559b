/*
 * Back-enabled menu inflating send_message with a fixed empty title; item selection and
 * feature-based hiding are inherited unchanged from BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class SendMessageMenu extends BaseMenu {
	public SendMessageMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public String getTitle() {
		return "";
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.send_message;
	}

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
