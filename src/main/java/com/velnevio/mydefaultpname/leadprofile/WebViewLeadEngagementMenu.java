/*
 * WebViewMenu variant inflating webview_menu_lead_engagement; the open_browser item still opens
 * the URL passed to the constructor.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class WebViewLeadEngagementMenu extends WebViewMenu {
	public WebViewLeadEngagementMenu(Conference conference, String url) {
		super(conference, url);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.webview_menu_lead_engagement;
	}
}
