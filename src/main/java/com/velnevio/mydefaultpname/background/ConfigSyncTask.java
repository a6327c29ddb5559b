/*
 * Asks ActivityNavigator to refresh the config for the current event. It is due once more than
 * thirty minutes have passed since the log's timestamp.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class ConfigSyncTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    ConfigSyncTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        ActivityNavigator.refreshConfig(scheduler.context, scheduler.config.getAppEventID());
    }

    @Override
    public boolean isDue() {
        // Fixed 1800000 ms threshold, not a configured timer.
        return scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), BackgroundScheduler.THIRTY_MINUTES_MILLIS);
    }
}
