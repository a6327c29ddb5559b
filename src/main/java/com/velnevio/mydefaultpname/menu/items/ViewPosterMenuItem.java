/*
 * Defines the view-poster secondary menu entry. A tap downloads and shows the poster for the
 * account via ActivityNavigator. The item counts as disabled whenever the poster reports that its
 * bitmap does not exist.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ViewPosterMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_poster);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				ActivityNavigator.downloadAndShowPoster(clickedView.getContext(), poster, account);
			}
		};
	}
	
	@Override
	public boolean isDisabled() {
		// Requires a non-null poster, since bmpExists is called on it directly.
		return poster.bmpExists() ? false : true;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconviewposter;
	}
}
