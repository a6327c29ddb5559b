/*
 * Menu item that opens the conference's configured Twitter URL as a document only when
 * titleOverride is non-empty; otherwise it shows a no-Twitter message.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class TwitterMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.tweet);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// titleOverride only decides whether the link is opened; its value is not part of
				// the URL.
				if (EventUtils.isNotEmpty(titleOverride)) {
					ActivityNavigator.openDocument(
							v.getContext(), 
							conference.getConfig().getTwitterURL());						
				} else{
					EventUtils.showMessage(v.getContext(), 
							v.getContext().getString(R.string.no_twitter_for_person));
				}
			}
		};
	}

	public boolean isDisabled() {
		// Uses the same check as the click, so a disabled item would only show the message.
		return !EventUtils.isNotEmpty(titleOverride);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2icontwitter;
	}
	
}
