/*
 * Starts the config downloader as a foreground service for the current event. It is due once more
 * than the event download timer has passed since the timestamp in the log it was given.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.config.ConfigDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigInfo;

class ConfigDownloadTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    ConfigDownloadTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Download type 8 and the event download timer are the values this task passes to the
        // config downloader and the scheduler.
        Intent intent = scheduler.createDownloadIntent(scheduler.context, ConfigDownloaderService.class, scheduler.config.getAppEventID(), 8);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // Same EVENT_DOWNLOAD_TIMER key as AnalyticsTask, so both use one threshold, each measured
        // from its own log field.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.EVENT_DOWNLOAD_TIMER));
    }
}
