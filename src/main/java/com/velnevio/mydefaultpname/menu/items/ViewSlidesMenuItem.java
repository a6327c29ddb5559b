/*
 * Defines the view-slides secondary menu entry, which is never disabled. A tap loads the
 * presenters for the presentation and account from the event database. It then either shows a
 * downloading toast or opens the slide viewer with those presenters.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

import java.util.List;

public class ViewSlidesMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_slides);
	}
	
	@Override
	public int getIconResId() {
		// hasAudio is called with false and the presentation's own data. A true result selects the
		// slides-with-audio icon.
		if (presentation.hasAudio(false, presentation.getPresentationData())) {
			return R.drawable.menu2iconslidesaudio;
		}
		return R.drawable.menu2icongetslides;
	}
	
	@Override
	protected boolean isDisabled() {
		return false;
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				PresenterDao		  ldao		   = new PresenterDao(clickedView.getContext(), conference);
				EventDatabaseHelper   mDbHelper	= EventDatabaseHelper.getInstance(clickedView.getContext());
				List<PresenterData>   presenters   = ldao.getPresenters(clickedView.getContext(), mDbHelper, account, presentation);
				
				// The toast appears only when the presentation has slide speaker data and either
				// its data is still downloading or no presenters were found. An empty presenter
				// list without slide speaker data still opens the slides.
				if ((presentation.isDownloadingData() || presenters.size()<=0) && presentation.getPresentationData().hasSlideSpeakerData()) {
					Log.d("View Slide Icon", "Slide Data Downloading");

					EventUtils.showToast(context, context.getResources().getString(R.string.presenter_data_downloading));

				}
				else {
					
					
					// The final argument is false here, whereas the updated-slides item passes
					// true.
					ActivityNavigator.openSlidesForPresentation(clickedView.getContext(), presentation, conference, presenters, conference.getConfig(), false);
 
				}
			}
		};
	}
}
