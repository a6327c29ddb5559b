package com.velnevio.mydefaultpname.leadprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.permissions.CameraRequest;
import com.velnevio.stsevents.R;

/**
 * Base action bar menu holding the items shared by the specific menus.
 *
 */

public class BaseMenu implements ActionBarMenu {
	/**
	 * The conference
	 */
	protected Conference conference;
	
	/**
	 * The title
	 */
	protected String title;

	/**
	 * Main default constructor
	 * 
	 * @param conference the conference record
	 */
	public BaseMenu(Conference conference){
		// Starts with an empty title, never null, until setTitle is called.
		this.conference = conference;
		this.title = "";
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.null_menu;
	}	
	
	@Override
	public void prepareMenu(Menu menu) {
		if(conference != null) {
			if (conference.getConfig() != null) {
				//Camera Specific
				// Hide QR code menu option if feature is disabled or device doesn't have a camera
				if (!DefaultValues.isTruthyString(conference.getConfig().getPosterQRscanner())
						|| !DefaultValues.hasCamera()) {
					// The QR option needs both the poster scanner flag and a camera on the device.
					hideItem(menu.findItem(R.id.qr));
				}			
				// Hide Activity Feed menu option if activity feed feature is disabled
				if (!conference.getConfig().getEventJson().getFeedSettings().isOn()) {
					hideItem(menu.findItem(R.id.activity_feed));
				} else {
					// When the feed is on, the QR item is hidden whatever the scanner flag says,
					// so QR shows only when the feed is off.
					hideItem(menu.findItem(R.id.qr));
				}
			// Hide Universal search if feature is disabled
				if (!conference.getConfig().isUniversalSearchEnabled()) {
					hideItem(menu.findItem(R.id.universal_search));
				}
			}
		}
	}
	

	
	@Override
	public boolean onMenuItemSelected(Context context, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.home: {
				// Launch the home activity
				ActivityNavigator.openHome(context);
				((Activity)context).finish();
				return false;
			} case R.id.qr : {
				// Request camera access for the QR scanner
				new CameraRequest((BaseActivity)context).request();

				return true;
			} case R.id.universal_search: {
				// Launch univeral search
				ActivityNavigator.searchUniversal(context);
				return true;
			} case R.id.activity_feed: {
				// Launch activity feed
				context.startActivity(FeedNewFeedActivity.createIntent(context, 
						"General", null, true));
				return true;
			} case R.id.nav_menu: {
				// Launch navigation
				String eventId = conference.getEventId();
		    	FragmentTransaction transaction = ((BaseActivity)context).
		    			getSupportFragmentManager().beginTransaction();
		    	FragmentType fragType = FragmentType.NAVIGATION_FRAG;
		    	
		    	NavigationFragment nav = new NavigationFragment();
		    	Bundle b = new Bundle();
		    	b.putString("eventIdExtra", eventId);
		    	nav.setArguments(b);
		    	
		    	// Add the layout to the activities view
		        transaction.add(R.id.navContainerId, nav, fragType.getName());
		        // Adding to the back stack under the fragment name lets the back button remove the
		        // navigation fragment.
		        transaction.addToBackStack(fragType.getName());
		    	transaction.commit();
		    	return true;
			} default: {
				// We didn't intercept a menu item
				return false;
			}
		}
	}
	
	@Override
	public String getTitle() {
		return this.title;
	}
	
	@Override
	public void setTitle(String str) {
		this.title = str;
	}
	
	/**
	 * Hides the passed-in menu item
	 * 
	 * @param menuItem The menu item to change
	 * 
	 */
	protected void hideItem(MenuItem menuItem) {
		// Menus that lack the item give findItem null, which is ignored here.
		if (menuItem != null) {
			menuItem.setVisible(false);
		}
	}

	@Override
	public boolean isBackEnabled() {
		return false;
	}
}
