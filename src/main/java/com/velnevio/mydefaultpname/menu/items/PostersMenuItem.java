/*
 * Menu item labelled as posters that, on click, opens the poster menu with argument 3 and a null
 * third argument, using the menu2posters icon.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PostersMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.posters);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {

                // The context comes from the clicked view, not from the item's own context field.
                ActivityNavigator.openPosterMenu(v.getContext(), 3, null);

			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2posters;
	}
}
