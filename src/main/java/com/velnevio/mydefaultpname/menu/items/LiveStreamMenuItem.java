/*
 * Defines a secondary menu entry labeled from the liveStreamUrl string resource, using the website
 * icon. Clicks are handled by a LiveStreamClickListener constructed with this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class LiveStreamMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.liveStreamUrl);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new LiveStreamClickListener(this);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconwebsite;
	}
}
