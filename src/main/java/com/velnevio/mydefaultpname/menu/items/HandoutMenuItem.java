/*
 * Menu item for a poster's handout. It opens the handout URL when there is one; otherwise it posts
 * a DialogEvent with a title and a no-handout message on the default EventBus and reports itself
 * as disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.events.DialogEvent;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class HandoutMenuItem 
	extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.no_handout);
	}

	@Override
	public OnClickListener getClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				// poster must be set before a click, because it is dereferenced without a check
				// here and in isDisabled.
				if (poster.hasHandout()) {
					ActivityNavigator.openUrl(v.getContext(), poster.getHandout());
				} else {
					EventBus.getDefault().post(new DialogEvent(
							    v.getResources().getString(R.string.handout),
							    v.getResources().getString(R.string.no_handout)));
				}
			}
		};
	}
	
	protected boolean isDisabled() {
		return !poster.hasHandout();
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconposterhandoutmissing;
	}
	
}
