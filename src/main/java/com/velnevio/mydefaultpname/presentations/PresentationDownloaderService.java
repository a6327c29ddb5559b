package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Service to download and store the Presentation data in the background.
 */
public class PresentationDownloaderService extends RetrieveData {

	@Override
	protected void onHandleIntent(final Intent intent) {
		final Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		//ensure that even if there is an error, this part won't crash the whole app!
		try {
			final int retryCounter = intent.getIntExtra("retryCounter", 0);
			// The calls run in order. If one throws, the ones after it are skipped, because the
			// catch below swallows the exception.
			downloadWithRetry(conference, 1, retryCounter);
			downloadWithRetry(conference, 7, retryCounter);
			downloadWithRetry(conference, 6, retryCounter);
			downloadWithRetry(conference, 12, retryCounter);
			downloadWithRetry(conference, 3, retryCounter);

			downloadWithRetry(conference, 27, retryCounter);
		} catch (final Exception e) {
			
		} 
	}
}
