/*
 * Downloads event configuration in the background for the event named in the intent, then runs a
 * second download when the first succeeds and the second request is enabled. When the first
 * request is enabled, its outcome is posted on EventBus and logged. On failure or when offline,
 * the service sleeps three seconds and restarts itself, carrying an incremented retry counter in
 * the intent extras.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class RetrieveConfigInfoData extends BaseIntentService {
    public RetrieveConfigInfoData() {
        super("RetrieveConfigInfoData");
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
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Expects the extras eventId and retryCounter; a first launch without retryCounter starts at
     * 0, so the service runs at most four times, with counters 0, 1, 2 and 3.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Conference myEvent = Conference.getConference(intent.getStringExtra("eventId"));
        int retryCounter = intent.getIntExtra("retryCounter", 0);

        if (ViewUtils.isOnline(getApplicationContext())) {
            DownloadQueue dr = DefaultValues.createDownloadRequest(8, myEvent);

            boolean success = dr.download();

            if (success) {
                String eventId = myEvent.getEventId();
                AbstractDao<ConfigInfo, Integer> dao = new ConfigInfoDao(getApplication());
                QueryParams params = new QueryParams();
                params.addEqualFilter("appEventID", eventId);

                ConfigInfo info = dao.findFirst(params);

                // The second request is built from a fresh Conference lookup using the same event
                // id.
                DownloadQueue secondDr = DefaultValues.createDownloadRequest(
                        23, Conference.getConference(myEvent.getEventId()));

                // When enabled, its result replaces success, so a failed second download triggers
                // the failure event and a retry of the whole sequence, first download included.
                if (secondDr.isEnabled()) {
                    success = secondDr.download();
                }
            }


            // dr is the type 8 request here, so whether the outcome is posted and logged
            // depends on that request's isEnabled.
            if (dr.isEnabled()) {
                String status;
                if (success) {
                    EventBus.getDefault().post(new ActionEvent(8));
                    status = "success";
                } else {
                    EventBus.getDefault().post(new DownloadFailedEvent(8));
                    status = "failed";
                }
                DefaultValues.log(String.format("%s downloaded status - %s", DefaultValues.getDownloadTypeName(8), status));
            }

            // Retry up to three times, waiting three seconds before each attempt
            if (!success && retryCounter < 3) {
                retryCounter++;
                try {
                    Thread.sleep(3000);
                    scheduleRetry(myEvent, retryCounter);
                } catch (InterruptedException e) {
                    // An interrupted sleep still schedules the retry, only sooner.
                    scheduleRetry(myEvent, retryCounter);
                }
            }


        } else {
            // Offline runs count toward the same limit of three but post and log nothing.
            if (retryCounter < 3) {
                retryCounter++;
                try {
                    Thread.sleep(3000);
                    scheduleRetry(myEvent, retryCounter);
                } catch (InterruptedException e) {
                    scheduleRetry(myEvent, retryCounter);
                }
            }
        }
    }

    /**
     * Passes the event id and the already incremented counter forward, so the new run continues
     * the count instead of restarting at 0.
     */
    private void scheduleRetry(Conference myEvent, int retryCounter) {
        Intent i = new Intent(this, RetrieveConfigInfoData.class);
        i.putExtra("eventId", myEvent.getEventId());
        i.putExtra("retryCounter", retryCounter);
        ContextCompat.startForegroundService(this, i);
    }
}
