package com.velnevio.mydefaultpname.background;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.config.ConfigInfo;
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
        // Uses the event download timer, the same interval as ConfigDownloadTask.
        ContextCompat.startForegroundService(scheduler.context, Analytics.createIntent( scheduler.context, scheduler.config.getAppEventID() ) );
    }

    @Override
    public boolean isDue() {
        // Due when the time since the last recorded run exceeds the event download timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(ConfigInfo.EVENT_DOWNLOAD_TIMER));
    }
}
