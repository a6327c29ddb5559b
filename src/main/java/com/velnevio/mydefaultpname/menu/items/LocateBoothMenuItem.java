/*
 * Defines the locate-booth secondary menu entry. A tap checks whether the conference config has a
 * truthy exhibitor map image. If so, it completes the parent menu; otherwise it shows a long toast
 * saying the feature is unavailable.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public class LocateBoothMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.locate_booth);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				if (EventUtils.isTruthyString(conference.getConfig().getExMapImage())) {
					parentMenu.onComplete();
				}
				else {
					Toast.makeText(clickedView.getContext(), "This feature unavailable for this conference.", Toast.LENGTH_LONG).show();
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconlocatebooth;
	}
}
