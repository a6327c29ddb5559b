/*
 * Defines the maps secondary menu entry with its label and icon. Every tap opens the map traverse
 * screen through ActivityNavigator, using the clicked view's context and without checking any item
 * state.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class MapsMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.maps);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				ActivityNavigator.openMapTraverse(clickedView.getContext());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconmaps;
	}
}
