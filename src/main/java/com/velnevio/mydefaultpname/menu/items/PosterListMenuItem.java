/*
 * Menu item labelled as the poster list that, on click, opens the poster menu with argument 3 and
 * no extras.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PosterListMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.poster_list);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
                // Same call as in PostersMenuItem; only the label and the icon differ.
                ActivityNavigator.openPosterMenu(v.getContext(), 3, null);

			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.home;
	}
}
