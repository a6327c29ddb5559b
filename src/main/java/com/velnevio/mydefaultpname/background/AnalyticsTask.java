package com.velnevio.mydefaultpname.background;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.service.Analytics;

class AnalyticsTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    AnalyticsTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        // Uses update timer 1, the same interval as ConfigDownloadTask.
        ContextCompat.startForegroundService(scheduler.context, Analytics.createIntent( scheduler.context, scheduler.config.getAppEventID() ) );
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last recorded run exceeds update timer 1.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
    }
}
