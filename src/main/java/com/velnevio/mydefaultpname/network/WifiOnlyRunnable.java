/*
 * Runs another task only after a fresh connectivity test at each run; a failed test drops that run
 * with no retry.
 */
package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.EventUtils;

/**
 * Runs the task only if Wi-Fi is connected when it runs, not when it was queued.
 */
public class WifiOnlyRunnable implements Runnable {

	private final Context context;
	private final Runnable task;

	public WifiOnlyRunnable(Context context, Runnable task) {
		// Keeping the application context avoids holding an activity while the wrapper is queued.
		this.context = context.getApplicationContext();
		this.task = task;
	}

	@Override
	public void run() {
		if (EventUtils.isWifiConnected(context)) {
			task.run();
		}
	}
}
