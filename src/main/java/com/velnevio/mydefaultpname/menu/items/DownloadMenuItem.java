/*
 * Menu item whose label, icon and click action are all chosen from secondaryText: "slides" means
 * presentation downloads and "posters" means poster downloads. Each method makes this two-way
 * choice on its own, so any other value gives an empty label, a fallback icon and no listener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.stsevents.R;

public class DownloadMenuItem 
	extends SecondaryMenuItem {
	
	protected CharSequence getLabel(Context ctxt) {
		if (secondaryText.equals("slides")) {
			return ctxt.getResources().getString(R.string.download_all_slides);
		} else if (secondaryText.equals("posters")) {
			return ctxt.getResources().getString(R.string.download_all_posters);
		}
		
		// Any other value, for example "videos", yields an empty label.
		return "";
	}
	
	@Override
	public int getIconResId() {
	    int iconResId = 0;

        if (secondaryText.equals("slides")) {
            iconResId = R.drawable.menu2icondlpresentations;
        } else if (secondaryText.equals("posters")) {
            iconResId = R.drawable.menu2icondlposters;
        } else {
            // An unknown value is wrapped in a ReportingException that is built but not thrown,
            // and the home icon is used instead.
            new ReportingException("Invalid extra token for secondary menu with value of: "
                + secondaryText);
            iconResId = R.drawable.menu2iconhome;
        }
        return iconResId;
	}
	
	public OnClickListener getClickListener() {
		
		if ("slides".equals(secondaryText)) {
			
			return new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityNavigator.startPresentationDownload(v.getContext());
                }
			    
			};
			
		} else if ("posters".equals(secondaryText)) {

			return new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActivityNavigator.startPosterDownload(v.getContext());
				}
			    
			};
		}
		
		// Callers must handle a null listener when the value is unknown.
		return null;
	}
	
}
