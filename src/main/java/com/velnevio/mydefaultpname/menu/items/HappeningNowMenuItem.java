/*
 * Defines the happening-now secondary menu entry with its label and icon. Its click listener is a
 * fresh anonymous instance whose onClick body is empty, so a tap does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class HappeningNowMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.happening_now);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconrightnow;
	}
}
