/*
 * Personal summary entry that opens a web summary page for the item's account.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PersonalSummaryItem extends SecondaryMenuItem {
	
	public PersonalSummaryItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.personal_summary);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				// The account key, event id and client id fill the three query parameters in that
				// order. They are inserted as they are, with no URL encoding.
				String url = String.format("https://www.notes-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", 
						                                account.getAccountKey(),
						                                account.getAccountEventID(),
						                                account.getAccountClientID());
				ActivityNavigator.openUrl(v.getContext(), url);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return -1;
	}
}
