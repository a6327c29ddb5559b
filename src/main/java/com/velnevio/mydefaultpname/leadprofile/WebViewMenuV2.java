/*
 * WebViewMenu that only changes the inflated layout to webview_menu_v2, keeping its URL and
 * browser handling.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class WebViewMenuV2 extends WebViewMenu {
	public WebViewMenuV2(Conference conference, String url) {
		super(conference, url);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.webview_menu_v2;
	}
}
