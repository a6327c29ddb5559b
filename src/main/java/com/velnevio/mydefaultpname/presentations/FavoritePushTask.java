/*
 * Pushes a favorite change to the server by splitting the sync record's post data into a planner
 * URL and returning the result of sending that request as the sync decision.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

/**
 * SyncFilter that specifically handles syncing bookmarked sessions. 
 */
public class FavoritePushTask implements SyncFilter {

    @Override
    public boolean shouldSync(SyncData data, String baseUrl) {
        // The post data must hold at least five "@@@"-separated tokens, for example
        // "k@@@e@@@a@@@p@@@1"; fewer tokens throw ArrayIndexOutOfBoundsException.
        String[] tokens = data.getPostData().split("@@@");

        // The date parameter is the current Unix time in whole seconds.
        String url = String.format(
                "%s/app/planner/FavPush2016-02.asp?" +
                "accountKey=%s&eventID=%s&accountID=%s&presentationID=%s&isScheduled=%s&date=%s&source=android",
                baseUrl, tokens[0], tokens[1], tokens[2],
                tokens[3], tokens[4], System.currentTimeMillis() / 1000L);
        return FileDownloader.sendRequest(url);
    }
}
