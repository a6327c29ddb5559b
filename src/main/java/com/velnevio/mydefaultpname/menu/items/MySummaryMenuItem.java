/*
 * Menu entry that opens the attendee's summary page. On click it reads the conference's account
 * and opens a web address built from the account key, event ID and client ID through
 * ActivityNavigator.openUrl.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class MySummaryMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context c) {
		return c.getResources().getString(R.string.my_summary);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the account from conference, not the account field, so conference must be
				// set before any click.
				AccountDetails account = conference.getAccount();
				ActivityNavigator.openUrl(v.getContext(), String.format("https://www.event-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", 
						account.getAccountKey(), account.getAccountEventID(), account.getAccountClientID()));
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconmysummary;
	}
}
