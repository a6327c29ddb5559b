/*
 * Housekeeping for background work. cancelDownloads removes the AlarmManager schedules of seven
 * services, and clean deletes stale files from the app cache's images directory. The two methods
 * share no state and can be called in either order.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class FileCleaner
{
    static
    {
        TimeUnit.MINUTES.toMillis(30L);
        TimeUnit.MINUTES.toMillis(5L);
        TimeUnit.MINUTES.toMillis(60L);
        TimeUnit.MINUTES.toMillis(30L);
    }

    public void cancelDownloads(Context context)
    {
        // Each cancel matches an alarm only when its PendingIntent targets that service class with
        // request code 0. Alarms set with another request code or different intent data stay
        // scheduled.
        AlarmManager alarmmanager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.service.McLippertChecker.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.booths.BoothDownloaderService.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.posters.PosterDownloaderService.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.presentations.PresentationDownloaderService.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.config.ConfigDownloaderService.class), PendingIntent.FLAG_IMMUTABLE));
        alarmmanager.cancel(PendingIntent.getService(context, 0, new Intent(context, com.velnevio.mydefaultpname.service.Analytics.class), PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Deletes the photo files of camera captures and crops (cache/images) that are older than 30
     * minutes; the screens that post them have read them by then.
     */
    public void clean(Context context)
    {
        // listFiles returns null when the directory is missing or unreadable, and then there is
        // nothing to delete.
        File[] files = new File(context.getCacheDir(), "images").listFiles();
        if (files == null) {
            return;
        }
        // For example, at now = 10,000,000 ms the cutoff is 8,200,000. A file modified 31 minutes
        // ago is removed, while one from 29 minutes ago is kept, as is one exactly at the cutoff.
        long oldest = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30L);
        for (File file : files) {
            // Subdirectories are skipped. A failed delete is ignored, and the file is simply
            // checked again on the next call.
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
