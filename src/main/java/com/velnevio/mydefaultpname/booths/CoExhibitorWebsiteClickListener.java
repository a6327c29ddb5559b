/*
 * Opens the company website of the activity's current booth on click, reading the URL when clicked
 * rather than when constructed.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class CoExhibitorWebsiteClickListener implements View.OnClickListener {
	final CoExhibitorActivity activity;
	
	CoExhibitorWebsiteClickListener(CoExhibitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openUrl(v.getContext(), activity.booth.getCompanyWebsite());
	}

}
