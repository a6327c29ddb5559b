/*
 * Defines a secondary menu entry with the about-the-app label and icon. Its click listener is the
 * shared no-op instance, so tapping it changes nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class AboutAppMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.about_the_app);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return NoOpClickListener.INSTANCE;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconaboutapp;
	}
}
