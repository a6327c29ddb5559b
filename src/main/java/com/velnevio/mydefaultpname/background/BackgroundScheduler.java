/*
 * Holds the context, log DAO and config that the background tasks read. It also offers helpers to
 * build a download intent and to test whether an interval has passed.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.concurrent.TimeUnit;

/**
 * Shared state and helpers for the periodic background download tasks
 */
public class BackgroundScheduler {

    /**
     * Fixed thresholds for the tasks that do not read a configured timer.
     */
    static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);
    static final long FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5);
    static final long SIXTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(60);

    Context context;
    BackgroundLogDao logDao;
    ConfigInfo config;

    BackgroundScheduler(Context c, BackgroundLogDao dao, ConfigInfo info) {
        this.context = c;
        this.logDao = dao;
        this.config = info;
    }

    Intent createDownloadIntent(Context c, Class clazz, String eventId, int downloadType) {
        Intent i = new Intent( c, clazz );
        i.putExtra("eventId", eventId);
        i.putExtra("downloadTypeExtra", downloadType);
        return i;
    }

    /**
     * The test is strictly greater: with last = now - 300000 and threshold 300000 the result is
     * false. A last time of 0 counts as elapsed for any threshold below the current epoch millis.
     */
    boolean isIntervalElapsed(long lastUpdateTime, long threshold) {
        return (System.currentTimeMillis() - lastUpdateTime) > threshold;
    }
}
