/*
 * Menu item labelled as downloading all slides that starts the presentation download on click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class DownloadSlidesMenuItem 
	extends SecondaryMenuItem {
	
	@Override
	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.download_all_slides);
	}
	
	@Override
	public int getIconResId() {
        // The compact download icon is used only when a button is set and the label text equals
        // the get-slides string, ignoring case; otherwise the presentations icon applies,
        // including when there is no button.
        return ((button != null) && getLabelText().equalsIgnoreCase(context.getString(R.string.get_slides))) 
                ? R.drawable.ic_download_slides : R.drawable.menu2icondlpresentations;
	}
	
	public OnClickListener getClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPresentationDownload(v.getContext());
            }
        };
	}
	
}
