/*
 * Starts the presentation downloader as a foreground service for the current event. It is due once
 * more than the presentation download timer has passed since the timestamp in the log it was
 * given.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;

class PresentationDownloadTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    PresentationDownloadTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Download type 1 is what this task passes to the presentation downloader along with the
        // event id.
        Intent intent = scheduler.createDownloadIntent(scheduler.context, PresentationDownloaderService.class, scheduler.config.getAppEventID(), 1);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last download exceeds the configured timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.PRESENTATION_DOWNLOAD_TIMER));
    }
}
