/*
 * Menu item for a social profile link held in subtitle. When subtitle has text, a click opens it
 * as a document; otherwise a toast says it is unavailable for this person. The same text test
 * marks the item disabled, so both stay in step.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class FacebookMenuItem extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context context) {
		return (context.getResources().getString(R.string.facebook));
	}

	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (EventUtils.hasText(subtitle)) {
					ActivityNavigator.openDocument(view.getContext(), subtitle);
				} else { 
					EventUtils.showToast(view.getContext(), view.getContext().getString(R.string.facebook_unavailable_for_person));
				}
			}
		};
	}

	/**
	 * Disabled exactly when a click would only show the toast.
	 */
	@Override
	public boolean isDisabled() {
		return !EventUtils.hasText(subtitle);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconfacebook;
	}

}
