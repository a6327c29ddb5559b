/*
 * Defines the registration scan secondary menu entry with its label and icon. Clicks are handled
 * by a CameraPermissionClickListener constructed with this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class ScanMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.reg_scan);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new CameraPermissionClickListener(this);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconfavorite;
	}
}
