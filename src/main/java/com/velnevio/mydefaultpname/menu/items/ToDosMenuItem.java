/*
 * Menu item labelled as to-dos that opens the to-do detail screen on click and is never disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ToDosMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.to_dos);
	}

	public OnClickListener getClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the item's context field rather than the clicked view's context, so that
				// field must be set before a click.
				ActivityNavigator.openTodoDetail(context);
			}
		};
	}

	@Override
	protected boolean isDisabled() {
		return false;
	}

	@Override
	public int getIconResId() {
		return -1;
	}
	
}
