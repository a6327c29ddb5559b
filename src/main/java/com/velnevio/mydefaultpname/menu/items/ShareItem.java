/*
 * Share entry that passes the item's shareable object to the navigator on click, using the tapped
 * view's context. Its label and icon are fixed resources.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ShareItem extends SecondaryMenuItem {
	
	public ShareItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.share);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openShareable(v.getContext(), shareable);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconshare;
	}
	
}
