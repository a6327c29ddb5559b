/*
 * Opens the audience response page for a menu item. On click it builds a URL from the item's
 * presentation or poster, plus the conference server URL and the configured ARS URL, then hands
 * that URL to the navigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;

public final class ArsClickListener implements View.OnClickListener {
	
	public final ArsItem item;
	
	public ArsClickListener(ArsItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Presentation takes priority when both are set; with neither, the empty string is passed
		// on unchanged.
		String url = "";
		if (item.presentation != null) {
			url = new ArsUrlBuilder(item.account, item.presentation, item.schedule, "0", 
					item.conference.getApp().getServerUrl(), 
					item.conference.getConfig().getArsUrl()).buildArsUrl();
		} else if (item.poster != null) {
			url = new com.velnevio.mydefaultpname.posters.ArsUrlBuilder(item.account, item.poster, 
					item.conference.getApp().getServerUrl(), 
					item.conference.getConfig().getArsUrl()).buildUrl();			
		}
		
		ActivityNavigator.openDocument(v.getContext(), url);
	}
}
