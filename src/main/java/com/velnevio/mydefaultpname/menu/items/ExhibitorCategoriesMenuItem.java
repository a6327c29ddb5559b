/*
 * Menu item for exhibitor categories that reports result "58" to the menu callback or, when there
 * is no callback, opens the booth search.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ExhibitorCategoriesMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.exhibitor_categories_desc);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A callback that is set takes priority, so the booth search is never opened in
				// that case.
				if (menuCallback != null) {
					menuCallback.onResult("58");
				} else {
					ActivityNavigator.openBoothSearch(v.getContext(), true, 3, null);
				}
				
			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2categories;
	}
	
}
