/*
 * Menu item that shows presenter details for whatever it is bound to: the speaker bios of a
 * presentation, the speaker of a poster, or the full poster speaker list when neither is set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PresentersMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.presenters);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A presentation takes priority over a poster when both are set.
				if (presentation != null) {
					ActivityNavigator.openSpeakerBios(
							v.getContext(), 
							presentation.getId());

				} else if (poster != null) {
					ActivityNavigator.openPosterSpeakerDetails(v.getContext(), poster.getHarvPresenterID());					
				} else {
					ActivityNavigator.openPosterSpeakers(v.getContext());
				}
			}

		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconpresenters;
	}
}
