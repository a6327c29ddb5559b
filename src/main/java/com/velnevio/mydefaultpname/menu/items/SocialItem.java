/*
 * Social entry whose click opens the menu activity with the fixed value 14 and no extras, using
 * the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class SocialItem extends SecondaryMenuItem {
	
	public SocialItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.social);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openMenuWithExtras(v.getContext(), 14, null);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconsocial;
	}

}
