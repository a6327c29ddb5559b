/*
 * Defines the rate-app secondary menu entry. A tap opens the app store page through
 * ActivityNavigator. The app is identified by the package name of the running application instance
 * rather than by any field of this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class RateAppMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.rate_app);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				ActivityNavigator.openAppStore(clickedView.getContext(), EventScribeApplication.getInstance().getPackageName());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconrateapp;
	}
}
