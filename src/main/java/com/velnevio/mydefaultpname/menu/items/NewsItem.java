/*
 * News entry whose click opens the news search screen from the tapped view's context; its label
 * and icon come from fixed string and drawable resources.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class NewsItem extends SecondaryMenuItem {
	
	public NewsItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.news);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openNewsSearch(v.getContext());
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2news;
	}
	
}
