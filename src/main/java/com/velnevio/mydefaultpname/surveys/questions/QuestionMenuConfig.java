/*
 * Menu setup for the question screen, using the null_menu resource with back navigation enabled.
 * QuestionDisplayActivity installs it in initViews.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.leadprofile.BaseMenu;
import com.velnevio.stsevents.R;

public class QuestionMenuConfig extends BaseMenu {
	
	public QuestionMenuConfig(final Conference conference) {
		super(conference);
	}

	@Override
	public int getMenuResId() {
		return R.menu.null_menu;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}

}
