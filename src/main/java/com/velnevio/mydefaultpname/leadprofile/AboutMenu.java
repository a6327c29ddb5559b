/*
 * Action bar menu for the about screen: it inflates the about_app layout, shows a back control,
 * and takes its title from a string resource, not from setTitle. The website and email items are
 * handled here, and any other item falls through to BaseMenu.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class AboutMenu extends BaseMenu {
	/**
	 * Creates the menu
	 * 
	 * @param conference the conference
	 */
	protected AboutMenu(Conference conference){
		super(conference);
	}

	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		// Website and email report true as handled; every other id goes to BaseMenu, which either
		// handles the shared items or returns false.
		switch (item.getItemId()) {
			case R.id.website: {
				// Launch the web site
				ActivityNavigator.openUrl(EventScribeApplication.getInstance(),
						"http://www.event-app.example");
				return true;
			} case R.id.email: {
				// Send a feedback email to support
				ShareUtils.sendEmail(context, "EventScribe feedback for Android device", 
						null, new String[] {EventScribeApplication.getInstance()
								.getString(R.string.to_support_email)});
				return true;
			} default: {
				// Pass to base menu
				return super.onMenuItemSelected(context, item);
			}
		}
	}
	
	@Override
	public String getTitle() {
		return EventScribeApplication.getInstance().getString(R.string.about_es);
	}
	

	@Override
	public int getMenuResId() {
		return R.menu.about_app;
	}
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}
}
