/*
 * Starts the poster downloader as a foreground service for the current event. It is due once more
 * than the poster download timer has passed since the timestamp in the log it was given.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;

class PosterDownloadTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    PosterDownloadTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Download type 2 is what this task passes to the poster downloader along with the event
        // id.
        Intent intent = scheduler.createDownloadIntent(scheduler.context, PosterDownloaderService.class, scheduler.config.getAppEventID(), 2);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last download exceeds the configured timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.POSTER_DOWNLOAD_TIMER));
    }
}
