/*
 * Shows a long toast on the slide pager adapter's activity saying a slide failed to download; as a
 * Runnable, it can be handed off and run later.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

public final class SlideShowDownloadFailureRunnable implements Runnable {
	public final SlideShowActivity.SlidePagerAdapter task;

	@Override
	public final void run() {
		Toast.makeText(task.activity, "Slide was not downloaded. Sign out and sign back in if problem persists.", Toast.LENGTH_LONG).show();
	}

	public SlideShowDownloadFailureRunnable(SlideShowActivity.SlidePagerAdapter myTask) {
		this.task = myTask;
	}
}
