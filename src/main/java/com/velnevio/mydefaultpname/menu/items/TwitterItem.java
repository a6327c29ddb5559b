/*
 * Twitter timeline entry that opens the button's hashtag when a button is set and its hashtag is
 * neither null nor empty; otherwise a tap does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class TwitterItem extends SecondaryMenuItem {
	
	public TwitterItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.twitter_timeline);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (button != null)
				if (EventUtils.isNotNullOrEmpty(button.getHashtag())) {
						ActivityNavigator.openTwitterHashtag(v.getContext(), button.getHashtag());
				}
			}
		};
	}
	
	@Override
	public boolean isDisabled() {
		// Disabled when titleOverride is null or empty, as judged by EventUtils.isNotNullOrEmpty,
		// regardless of the button's hashtag.
		return !EventUtils.isNotNullOrEmpty(titleOverride);
	}
	
	@Override
	public int getIconResId() {
		return -1;
	}
	
}
