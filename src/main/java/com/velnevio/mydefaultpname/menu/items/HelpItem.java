/*
 * Help menu entry that supplies a string label and a help icon, plus a click listener whose body
 * is empty.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class HelpItem extends SecondaryMenuItem {

	public HelpItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.help);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconhelp;
	}

}
