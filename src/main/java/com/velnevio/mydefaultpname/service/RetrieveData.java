/*
 * Intent service that downloads one type of data for a conference through DataDownloader and
 * retries when that fails. A retry sleeps 20 seconds on the worker thread, then starts this
 * service again with the event ID, type and an incremented retryCounter. Both a failed download
 * and being offline take this path. Exceptions raised while handling an intent are caught and
 * dropped, so such a failure ends that attempt quietly.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public class RetrieveData extends BaseIntentService {

    public RetrieveData() {
        super("RetrieveData");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // An intent without this extra yields -1, which is still passed to the downloader.
        int type = intent.getIntExtra("downloadTypeExtra", -1);
        try {
            Conference c = Conference.getConference(intent.getStringExtra("eventId"));

            // A first start carries no counter, so it begins at 0.
            downloadWithRetry(c, type, intent.getIntExtra("retryCounter", 0));

        } catch (Exception e) {
        }
    }

    /**
     * Each retry is a separate service start and a new onHandleIntent call, so the count survives
     * only through the intent extra.
     */
    private void scheduleRetry(int type, Conference c, int retryCount) {
        Intent startServiceIntent = new Intent(this, RetrieveData.class);
        startServiceIntent.putExtra("eventId", c.getEventId());
        startServiceIntent.putExtra("downloadTypeExtra", type);
        startServiceIntent.putExtra("retryCounter", retryCount);

        ContextCompat.startForegroundService(this, startServiceIntent);
    }

    protected void downloadWithRetry(Conference c, int type, int retryCount) {
        if (ViewUtils.isOnline(getApplicationContext())) {
            DataDownloader downloader = new DataDownloader(c);
            // When download returns false, the count goes 0 to 1, 1 to 2 and 2 to 3, and at 3
            // nothing is scheduled; that allows at most three retries after the first attempt.
            if (!downloader.download(type) && retryCount < 3) {
                retryCount++;
                try {
                    Thread.sleep(20000);
                    scheduleRetry(type, c, retryCount);
                } catch (InterruptedException ie) {
                    scheduleRetry(type, c, retryCount);
                }
            }
        } else {
            // When offline, no download is attempted, but the same three-retry limit applies.
            if (retryCount < 3) {
                retryCount++;
                try {
                    Thread.sleep(20000);
                    scheduleRetry(type, c, retryCount);
                } catch (InterruptedException ie) {
                    scheduleRetry(type, c, retryCount);
                }
            }
        }
    }
}
