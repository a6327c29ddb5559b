/*
 * Entry for slides with audio, gated by ShareUtils.canViewSlides on the conference account,
 * configuration and presentation. The same test also marks the item disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class SlidesAudioItem extends SecondaryMenuItem {

	public SlidesAudioItem() {}
	
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.slides_with_audio);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Access is checked again on click. Without it, a toast shows the slide access
				// message; with it, the presentation opens with its speaker, passing false and 1.
				if (!ShareUtils.canViewSlides(conference.getAccount(), conference.getConfig(), presentation)) {
					String s = v.getContext().getResources().getString(R.string.slide_access_level);
					Toast.makeText(v.getContext(), s, Toast.LENGTH_LONG).show();
				} else 
				ActivityNavigator.openPresentationWithSpeaker(v.getContext(), presentation, conference, false,1);
			}
		};
	}
	
	@Override
	protected boolean isDisabled() {
		return !ShareUtils.canViewSlides(conference.getAccount(), conference.getConfig(), presentation);
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconslidesaudio;
	}

}
