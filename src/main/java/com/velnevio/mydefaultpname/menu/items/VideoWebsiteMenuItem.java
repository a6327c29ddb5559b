/*
 * Defines the video website secondary menu entry. A tap opens a video link, with placeholders
 * filled from the presentation and account, and passes along the dimmed flag.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationEmailPlaceholders;
import com.velnevio.stsevents.R;

public class VideoWebsiteMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.video_website);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// The poster takes priority: its video link is used even when a presentation is
				// also set. If neither is set, the tap does nothing.
				if (poster != null) {
					ActivityNavigator.openLink(
						clickedView.getContext(),
						new PresentationEmailPlaceholders(presentation, account, poster.getVideoLink()).build(),
						dimmed
					);
				}
				else if (presentation != null) {
					ActivityNavigator.openLink(
						clickedView.getContext(),
						new PresentationEmailPlaceholders(presentation, account, presentation.getUrlVideo()).build(),
						dimmed
					);
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconvideo;
	}
}
