/*
 * Menu item labelled as the presentation list that, on click, opens a menu with code 4 and no
 * extras through openMenuWithExtras.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PresentationListMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.presentation_list);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the poster list items, this goes through openMenuWithExtras rather than
				// openPosterMenu.
				ActivityNavigator.openMenuWithExtras(v.getContext(), 4, null);
			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.home;
	}
}
