/*
 * Decides per row whether the slides icon is visible, using the account access level and
 * configuration read from EventScribeApplication. Both are fetched in the constructor and fetched
 * again on bind if still null. The icon also needs the presentation's unlock-code check to pass
 * and the slide format to equal ConfigInfo.SLIDE_FORMAT_2020. Bind also rewrites each speaker's
 * audio flag to 1 or 0.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ShareUtils;

/*  Shows the slides icon only when the account may see slides, the slide
 * format is "3" and the last slide speaker has slide audio. */
public class SlideVisibilityBinder implements ViewBinder {

	private ConfigInfo configInfo = null;
	private AccountDetails accountDetails = null;
	
	public SlideVisibilityBinder() {
		configInfo = EventScribeApplication.getConfigInfo();
		accountDetails = EventScribeApplication.getAccountDetails();
	}

	@Override
	public void bind(Object object, View view, int position) {
		PresentationData presentationData = (PresentationData) object;
		ImageView slidesButton = (ImageView) view;

		boolean shouldBeVisible = false;
		
		// Re-read in case the account was not yet available when the binder was built.
		if (accountDetails == null) {
			accountDetails = EventScribeApplication.getAccountDetails();
		}
		String accountAccessLevel = accountDetails.getAccountAccessLevel();
		
		if (configInfo == null) {
			configInfo = EventScribeApplication.getConfigInfo();
		}
		
		if (ShareUtils.accessLevelAllows(accountAccessLevel, configInfo.getSlideAccessLevel()) && presentationData.userHasCorrectUnlockCode()) {
			
			if (configInfo == null) {
				configInfo = EventScribeApplication.getConfigInfo();
			}

			if (configInfo.getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020) &&
					presentationData.getSlideSpeakerData() != null) { 

				// Any speaker with audio shows the icon; an empty list leaves it hidden.
				for (SlideSpeakerData speaker : presentationData.getSlideSpeakerData()) {
					
					// Any audio value other than 1 is stored back as 0.
					if (speaker.getSlidesAudio() == 1) {
						speaker.setSlidesAudio(1);
						shouldBeVisible = true;
					} else {
						speaker.setSlidesAudio(0);
					}
				}
			}
		}
		
		// GONE rather than INVISIBLE, so a hidden icon takes no layout space.
		if (shouldBeVisible) {
			slidesButton.setVisibility(View.VISIBLE);
		}
		else {
			slidesButton.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void bound(View view) {
		ImageView slidesButton = (ImageView) view;
	}

}
