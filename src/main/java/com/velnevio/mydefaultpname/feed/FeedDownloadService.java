/*
 * Downloads an event's feed in a background service and reports the result on the EventBus.
 * createIntent packs the event id, channel and filter into extras. onHandleIntent reads them back,
 * looks up the conference and calls downloadFeed. That method posts an ActionEvent on success or a
 * DownloadFailedEvent on failure or when offline, both with code 30.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedDownloadService extends BaseIntentService {

    public FeedDownloadService() {
        super("FeedDownloadService");
    }

    /**
     * The endpointUrl parameter is stored under the "dayFilter" key and read back as todayFilter,
     * so these keys must stay in step with onHandleIntent.
     */
    public static Intent createIntent(Context context, String eventId, String channelName, String endpointUrl) {
        Intent intent = new Intent(context, FeedDownloadService.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("channel", channelName);
        intent.putExtra("dayFilter", endpointUrl);
        return intent;
    }

    // 30 is the content type code of the feed
    protected void downloadFeed(Conference conference, String channelName, String todayFilter) {
        boolean success;
        // When offline, no download is tried and no log entry is written; only the failure event
        // is posted.
        if (ViewUtils.isOnline(getApplicationContext())) {

            // download() returns whether it succeeded, and that boolean picks both the event
            // posted and the log text.
            success = new FeedDownloadTask(conference, channelName, 100, todayFilter, true).download();
            if (success) {
                EventBus.getDefault().post(new ActionEvent(30));
            } else {
                EventBus.getDefault().post(new DownloadFailedEvent(30));
            }
            // Produces for example "<type name> downloaded status - failed" after an unsuccessful
            // download.
            DefaultValues.sendLogEntry(String.format("%s downloaded status - %s", DefaultValues.getTypeName(30), success ? "success" : "failed"));
        } else {
            EventBus.getDefault().post(new DownloadFailedEvent(30));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception from the conference lookup or the download is caught here, and in that
        // case neither the success nor the failure event is posted.
        try {
            Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
            String channelName = intent.getStringExtra("channel");
            String todayFilter = intent.getStringExtra("dayFilter");

            // Download main feed
            downloadFeed(conference, channelName, todayFilter);
        } catch (Exception e) {
        }
    }
}
