/*
 * Handout entry for a presentation, which must be non-null since both the click and the disabled
 * check dereference it. When the configuration has versioned slides, it lists the presentation's
 * presenters in a slides dialog. Otherwise it opens the PDF, preferring a copy already in the
 * public Downloads folder over the remote URL.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.dialogs.Material;
import com.velnevio.mydefaultpname.dialogs.PresenterSlidesDialog;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.stsevents.R;

import java.io.File;
import java.util.List;

public class HandoutItem extends SecondaryMenuItem {

	public HandoutItem() {}
	
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.handout);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Versioned-slides path loads presenters from the database for the current account
				// and shows them with the HANDOUT material; PDF access is not checked on this
				// path.
				if (conference.getConfig().hasVersionedSlides()) {
					PresenterDao pDao = new PresenterDao(v.getContext(), conference);
					EventDatabaseHelper ed = EventDatabaseHelper.getInstance(v.getContext());
					List<PresenterData> presenters = pDao.getPresenters(v.getContext(), ed, account, presentation);
					PresenterSlidesDialog psd = new PresenterSlidesDialog(v.getContext(), presenters, conference, presentation, conference.getConfig(), false, Material.HANDOUT);
					psd.show();
				} else {
					if (presentation.hasPdfAccess()) {
						
						File external = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
						// The local name is derived from the PDF URL, so a file downloaded earlier
						// under that name is opened instead of being fetched again.
						File file = new File(external, EventUtils.getFileNameFromUrl(presentation.getPDFUrl()));
						if (file.exists()) {
							ActivityNavigator.openPdfFile(v.getContext(), file);
						} else {
							// Only the remote path honours the wifi-only setting; with it on and
							// no wifi connection, a toast explains and the click ends.
							if (conference.getSettings().isWifiOnly()) {
								if (!EventUtils.isWifiConnected(v.getContext())) {
									Toast.makeText(v.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
									return;
								}
							}
							
							ActivityNavigator.openUrl(v.getContext(), presentation.getPDFUrl());
						}
					} else {
						String string = v.getContext().getResources().getString(R.string.handout_access_level);
						Toast.makeText(v.getContext(), string, Toast.LENGTH_LONG).show();
					}
				}			
			}
		};
	}
	
	@Override
	protected boolean isDisabled() {
		return !presentation.hasPdfAccess();
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconhandout;
	}

}
