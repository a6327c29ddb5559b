/*
 * Menu entry that opens the event's support page in the document viewer. The page address is built
 * from the event ID and aid passed to the constructor.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

public class SupportMenuItem extends BrowseMenuItem {
	private final String eventId;
	private final String aid;
	private ActivityCallback action = new ActivityCallback() {

		@Override
		public void onReady(Activity activity) {
			// The address is built on each tap; String.format writes a null ID or aid as the text
			// null.
			String supportUrl = String.format(
					"https://www.support-portal.example/app/support/index.asp?EventID=%s&aid=%s",
					eventId, aid);
			ActivityNavigator.openDocument(activity, supportUrl);
			
		}
		
	};
	
	public SupportMenuItem(String label, String eventId, String aid) {
		super(label);
		this.eventId = eventId;
		this.aid = aid;
		
		setAction(action);
	}
	
}
