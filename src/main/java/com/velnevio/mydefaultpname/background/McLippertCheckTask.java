/*
 * Starts the McLippertChecker service with a plain intent that carries no event id or download
 * type. It runs only while getINetKa is a truthy string and more than five minutes have passed
 * since the log's timestamp.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.service.McLippertChecker;

class McLippertCheckTask implements BackgroundTask {

    final BackgroundScheduler scheduler;
    final BackgroundLog log;

    McLippertCheckTask(BackgroundScheduler scheduler, BackgroundLog backgroundLog) {
        this.scheduler = scheduler;
        this.log = backgroundLog;
    }

    @Override
    public void run() {
        Intent intent = new Intent( scheduler.context, McLippertChecker.class );
        ContextCompat.startForegroundService(scheduler.context, intent);
    }

    @Override
    public boolean isDue() {
        // The flag is checked first, so with a non-truthy value the task is never due, however old
        // the log is.
        return EventUtils.isTruthyString(scheduler.config.getINetKa()) && scheduler.isIntervalElapsed(log.getLastDownloadedTimestamp(), BackgroundScheduler.FIVE_MINUTES_MILLIS);
    }
}
