/*
 * WebViewMenu that inflates container_webview_menu instead; the URL, the browser item and the back
 * control come from WebViewMenu unchanged.
 */
package com.velnevio.mydefaultpname.leadprofile;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;

public class ContainerWebViewMenu extends WebViewMenu {
	public ContainerWebViewMenu(Conference conference, String url) {
		super(conference, url);
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.container_webview_menu;
	}
}
