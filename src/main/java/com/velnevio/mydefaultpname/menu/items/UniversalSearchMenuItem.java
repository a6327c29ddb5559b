/*
 * Menu item that opens universal search on click and picks its icon from the bound button's label.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class UniversalSearchMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.universal_search);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityNavigator.openUniversalSearch(v.getContext());
			}
		};
		
	}

    @Override
    public int getIconResId() {
        // With a button whose label equals the search string, ignoring case, the action-search
        // icon is used; otherwise the universal search icon is used, including when there is no
        // button.
        return ((button != null) && getLabelText().equalsIgnoreCase(context.getString(R.string.search))) 
                ? R.drawable.ic_action_search : R.drawable.menu2iconuniversalsearch;
    }
	
}
