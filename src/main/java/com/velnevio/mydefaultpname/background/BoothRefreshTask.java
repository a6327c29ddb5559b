/*
 * Starts the booth downloader with download type 21. It is due once more than sixty minutes have
 * passed since the log's timestamp, and it reads no configured timer.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

/**
 * This is an hourly timer that refreshes the booth downloader
 */
class BoothRefreshTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    BoothRefreshTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        Intent intent = scheduler.createDownloadIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 21);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // The fixed SIXTY_MINUTES_MILLIS threshold is 3600000 ms. A log stamped exactly one hour
        // ago is not yet due.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), BackgroundScheduler.SIXTY_MINUTES_MILLIS);
    }
}
