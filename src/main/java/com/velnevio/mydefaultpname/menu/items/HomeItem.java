/*
 * Home menu entry with a string label and a home icon, plus a listener, created on each request,
 * that opens the home screen using the context of the tapped view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class HomeItem extends SecondaryMenuItem {
	
	public HomeItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.home);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openHome(v.getContext());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconhome;
	}
	
}
