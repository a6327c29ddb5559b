/*
 * Starts the attendee downloader as a foreground service for the current event. It is due once
 * more than the attendee download timer has passed since the timestamp in the log it was given.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigInfo;

class AttendeeDownloadTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    AttendeeDownloadTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Download type 4 is what this task passes to the attendee downloader. Only the context,
        // event id and type go into the intent.
        Intent intent = scheduler.createDownloadIntent(scheduler.context, AttendeeDownloaderService.class, scheduler.config.getAppEventID(), 4);
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last download exceeds the configured timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.ATTENDEE_DOWNLOAD_TIMER));
    }
}
