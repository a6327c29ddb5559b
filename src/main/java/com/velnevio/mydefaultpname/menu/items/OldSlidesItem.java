/*
 * Entry for viewing a presentation's earlier slides. Access is decided by ShareUtils.canViewSlides
 * from the conference account, the configuration and the presentation. The same test drives both
 * the disabled state and the click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import java.util.List;

public class OldSlidesItem extends SecondaryMenuItem {

	public OldSlidesItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_old_slides);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs again at click time, so when access is refused a toast with the
				// slide access message is shown instead of opening slides.
				if (!ShareUtils.canViewSlides(conference.getAccount(), conference.getConfig(), presentation)) {
					String s = v.getContext().getResources().getString(R.string.slide_access_level);
					Toast.makeText(v.getContext(), s, Toast.LENGTH_LONG).show();
				} else {
					PresenterDao pDao = new PresenterDao(v.getContext(), conference);
					// The presenter list is fetched through the shared database helper before
					// navigating, since the slides screen receives it directly as an argument.
					List<PresenterData> presenters = pDao.getPresenters(v.getContext(), EventDatabaseHelper.getInstance(v.getContext()),account,presentation);
					ActivityNavigator.openSlidesForPresentation(v.getContext(), presentation, conference, presenters, conference.getConfig(),false);
				}
			}
		};
	}
	
	@Override
	protected boolean isDisabled() {
		return !ShareUtils.canViewSlides(conference.getAccount(), conference.getConfig(), presentation);
	}
	
	@Override
	public int getIconResId() {
		// The icon is always the grey variant, whether or not access is granted.
		return R.drawable.menu2iconoldslidesgrey;
	}

}
