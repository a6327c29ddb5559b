/*
 * Starts the booth downloader as a foreground service for the current event. It is due once more
 * than the exhibitor download timer has passed since the timestamp in the log it was given.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigInfo;

class BoothDownloadTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    BoothDownloadTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Download type 5 here, while BoothRefreshTask sends type 21 to the same service.
        Intent intent = scheduler.createDownloadIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 5);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last download exceeds the configured timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.EXHIBITOR_DOWNLOAD_TIMER));
    }
}
