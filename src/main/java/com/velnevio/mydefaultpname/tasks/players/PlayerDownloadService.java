/*
 * Handles a background intent by looking up the conference from the "eventId" extra. It then
 * starts a retrying download, resuming from the "retryCounter" extra, which defaults to 0 when
 * absent.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Task to download the leaderboard for a conference
 */
public class PlayerDownloadService extends RetrieveData {
	@Override
	protected void onHandleIntent(Intent intent) {
		String eventId = intent.getStringExtra("eventId");
		int retryCount = intent.getIntExtra("retryCounter", 0);

		Conference conference = Conference.getConference(eventId);
		downloadWithRetry(conference, 21, retryCount);
	}


}
