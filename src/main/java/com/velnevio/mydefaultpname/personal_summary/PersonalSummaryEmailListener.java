/*
 * Acts as the sync filter for the personal summary email. It splits the record's post data on
 * "@@@", places the account key, event ID and client ID in the email request URL, and reports
 * whether the fetched response contains "1".
 */
package com.velnevio.mydefaultpname.personal_summary;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

/**
 * Asks the server to email the personal summary and checks its response.
 * 
 */
public class PersonalSummaryEmailListener implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData s, String table) {
		// The post data needs at least three "@@@"-separated parts; fewer make the index reads
		// below throw ArrayIndexOutOfBoundsException.
		String[] parts = s.getPostData().split("@@@");
		String url = String.format("http://www.notesportal.example/app/notes/SummaryLauncherEmail.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s&source=android",
				parts[0], parts[1], parts[2]);
		return EventUtils.fetchUrlContains(url, "1");
	}
}
