/*
 * Opens the booth's website on click, passing the activity itself rather than its application
 * context, unlike the social link listeners.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class WebsiteClickListener implements View.OnClickListener {
	final ExhibitorDisplayFragment fragment;
	
	WebsiteClickListener(ExhibitorDisplayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openUrl(fragment.getActivity(), fragment.booth.getCompanyWebsite());
	}
}
