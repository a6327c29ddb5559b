/*
 * Sends a queued app-user favorite change to the event server by splitting the sync record's post
 * data on @@@ into six fields and passing them as URL query parameters; the request's boolean
 * result is returned as the sync decision.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

public class AppUserFavoritesPusher implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String eventServerBaseUrl) {

	final String DIVIDER = "@@@";
	
	// Indexes 0 to 5 follow the order AppUserSyncer.pushToServer joins them in, so the post data
	// must carry all six fields.
	final String eventID = data.getPostData().split(DIVIDER)[0];
	final String accountID = data.getPostData().split(DIVIDER)[1];
	final String accountKey = data.getPostData().split(DIVIDER)[2];
	final String appUserID = data.getPostData().split(DIVIDER)[3];
	final String date = data.getPostData().split(DIVIDER)[4];
	final String isFav = data.getPostData().split(DIVIDER)[5];

	final String url = String
			.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&appUserID=%s&date=%s&isScheduled=%s&source=android",
					eventServerBaseUrl, eventID, accountID, accountKey,
					appUserID, date, isFav);

	return FileDownloader.sendRequest(url);
	}

}
