/*
 * Menu entry that opens author biographies for whichever subject the item carries.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class AuthorsItem extends SecondaryMenuItem {
	
	public AuthorsItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.authors);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Presentation wins over poster: a presentation opens its speaker bios by id,
				// otherwise a poster starts PosterSpeakerBiosActivity with its presenter id under
				// the "harvPresenterID" extra; with neither set the click does nothing.
				if (presentation != null) {
					ActivityNavigator.openSpeakerBios(v.getContext(), presentation.getId());
				} else if (poster != null) {
					ImageBinder.startActivityWithExtra(v.getContext(), PosterSpeakerBiosActivity.class, "harvPresenterID", poster.getHarvPresenterID());
				}
				
			};
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconauthors;
	}
	
}
