/*
 * Defines the view-updated-slides secondary menu entry. ShareUtils.canViewSlides decides access
 * from the account, config and presentation. Without access the item is disabled. A tap either
 * opens the slide viewer with presenters from the event database or posts an insufficient-access
 * popup on the EventBus.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import java.util.List;

public class ViewUpdatedSlidesMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_updated_slides);
	}
	
	@Override
	public int getIconResId() {
		// hasMp3Segments(true) selects the slides-with-audio icon; otherwise the updated-slides
		// icon is used.
		if (presentation.hasMp3Segments(true)) {
			return R.drawable.menu2iconslidesaudio;
		}
		return R.drawable.menu2iconupdatedslides;
	}
	
	@Override
	protected boolean isDisabled() {
		return !ShareUtils.canViewSlides(account, conference.getConfig(), presentation);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// Access is checked again at click time rather than relying on isDisabled, so a
				// tap without access never opens the slides.
				if (ShareUtils.canViewSlides(account, conference.getConfig(), presentation)) {
					PresenterDao		  ldao		   = new PresenterDao(clickedView.getContext(), conference);
					EventDatabaseHelper   mDbHelper	= EventDatabaseHelper.getInstance(clickedView.getContext());
					List<PresenterData>   presenters   = ldao.getPresenters(clickedView.getContext(), mDbHelper, account, presentation);
					
					// Unlike the plain view-slides item, this skips the downloading check and
					// passes true as the last argument.
					ActivityNavigator.openSlidesForPresentation(clickedView.getContext(), presentation, conference, presenters, conference.getConfig(), true);
				}
				else {
			    	// The popup carries the config's insufficient-access message and a duration of
			    	// 2500. It uses the config's navigation background and foreground colors.
			    	org.greenrobot.eventbus.EventBus.getDefault().post(new PopupData(conference.getConfig().getInsuffienctAccessMessage(clickedView.getResources()), 2500L, conference.getConfig().getNavBgColor(), conference.getConfig().getNavFgColor()));
				}
			}
		};
	}
}
