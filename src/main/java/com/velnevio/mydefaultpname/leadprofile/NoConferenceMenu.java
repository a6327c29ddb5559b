/*
 * Base menu without back; it discards its argument, so prepareMenu hides nothing.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;

public class NoConferenceMenu extends BaseMenu {
	public NoConferenceMenu(Conference conference) {
		super(null);
	}
	
	@Override
	public boolean isBackEnabled() {
		return false;
	}
}
