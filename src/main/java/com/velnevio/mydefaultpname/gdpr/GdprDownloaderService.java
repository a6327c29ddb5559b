/*
 * Downloads one event's consent form in the background: it takes the event id that GdprActivity
 * put in the Intent, resolves its Conference and requests data type 31 with retry.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class GdprDownloaderService extends RetrieveData {

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));

		downloadWithRetry(conference, 31, 100);
	}
}
