/*
 * Back-enabled menu for a web page: it keeps the page URL from its constructor and opens it in a
 * browser on open_browser, while other items go to BaseMenu and the layout stays BaseMenu's
 * null_menu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class WebViewMenu extends BaseMenu {
	/**
	 * Set once by the constructor and passed as given to ActivityNavigator.openUrl.
	 */
	private String url = null;
	
	public WebViewMenu(Conference conference, String url) {
		super(conference);
		this.url = url;
	}
	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.open_browser: {
				// Open the url in the browser
				ActivityNavigator.openUrl(context, url);
				return true;
			} default: {
				// Pass to base menu
				return super.onMenuItemSelected(context, item);
			}
		}
	}
	

	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
