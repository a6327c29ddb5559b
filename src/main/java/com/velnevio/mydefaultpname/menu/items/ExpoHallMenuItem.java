/*
 * Defines the expo hall secondary menu entry. A tap sends "60" to the menu callback if one is set.
 * Otherwise it opens the exhibitor map screen, unless the secondary text equals "ExpoHub", in
 * which case nothing happens.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ExpoHallMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.expo_hall);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				if (menuCallback != null) {
					menuCallback.onResult("60");
				}
				else if (!secondaryText.equals("ExpoHub")){ 
					ActivityNavigator.openExhibitorMapScreen(clickedView.getContext());
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2expohall;
	}
}
