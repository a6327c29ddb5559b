/*
 * Menu row holding one account's details; its action asks ActivityNavigator to open a web page
 * whose query string is built from the account key, event ID and client ID.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class AccountRow extends BrowseMenuItem {

	private final AccountDetails accountDetails;
	
	public AccountRow(String label, AccountDetails accountDetails) {
		super(label);
		this.accountDetails = accountDetails;
		// notesAction is an instance field initializer, so it is already assigned when this line
		// runs, right after super returns.
		setAction(notesAction);
	}

	private ActivityCallback notesAction = new ActivityCallback() {
		@Override
		public void onReady(Activity activity) {
			// The three IDs are read from accountDetails on each tap, not when the row is built,
			// and are put into the query string as given, without URL encoding.
			ActivityNavigator.openUrl(
					activity,
					String.format("https://www.notes-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
							accountDetails.getAccountKey(), 
							accountDetails.getAccountEventID(), 
							accountDetails.getAccountClientID()));

		}
	};
}
