/*
 * Opens the shown booth's Twitter link with the application context, reading fragment.booth only
 * on click so it follows the booth shown then.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class TwitterClickListener implements View.OnClickListener {
	final ExhibitorDisplayFragment fragment;
	
	TwitterClickListener(ExhibitorDisplayFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openUrl(fragment.getActivity().getApplicationContext(), fragment.booth.getCompanyTwitter());
	}
}
