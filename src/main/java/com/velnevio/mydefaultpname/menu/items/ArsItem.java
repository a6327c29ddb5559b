/*
 * Menu entry for the audience response system, supplying its string label, its icon and a new
 * ArsClickListener bound to this item on each request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class ArsItem extends SecondaryMenuItem {
	
	public ArsItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.audience_response_system);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new ArsClickListener(this);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2ars;
	}
	
}
