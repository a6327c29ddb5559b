/*
 * Defines the exhibitors secondary menu entry. On tap it reports the fixed result "56" to the menu
 * callback when one is set. Only when no callback is set does it open the exhibitor map itself.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ExhibitorsMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.exhibitors);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// When a callback is present, no navigation happens here.
				if (menuCallback != null) {
					menuCallback.onResult("56");
				}
				else {
					ActivityNavigator.openExhibitorMap(clickedView.getContext());
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2exhibitors;
	}
}
