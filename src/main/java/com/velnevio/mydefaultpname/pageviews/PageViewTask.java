/*
 * Turns one finished screen visit into a saved time-spent record. The constructor captures the
 * visit's values, and each run packs them into a fresh Intent that a new SaveTimeTask executes and
 * then releases, so runs share nothing.
 */
package com.velnevio.mydefaultpname.pageviews;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.services.background.tasks.impl.SaveTimeTask;

/**
 * Records how long a screen was shown (from its resume to its pause, in milliseconds) as a
 * time-spent row for the event, through SaveTimeTask.
 */
public class PageViewTask implements Runnable {

	private final String activityName;
	private final long startTime;
	private final long endTime;
	private final Context context;
	private final String eventId;
	private final String clientId;

	public PageViewTask(String activityName, long startTime, long endTime, Context context,
			String eventId, String clientId) {
		this.activityName = activityName;
		this.startTime = startTime;
		this.endTime = endTime;
		// The application context is kept instead of the caller's, so a queued task does not hold
		// on to the screen that created it.
		this.context = context.getApplicationContext();
		this.eventId = eventId;
		this.clientId = clientId;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("activityName", activityName);
		// The elapsed value is end minus start, e.g. start 5000 and end 12500 store 7500.
		intent.putExtra("elapseTime", endTime - startTime);
		intent.putExtra("clientId", clientId);
		intent.putExtra("eventId", eventId);
		SaveTimeTask task = new SaveTimeTask(context);
		task.execute(intent);
		task.release();
	}
}
