/*
 * Sends a queued like by splitting the record's post data on "@@@" into event, client, account,
 * activity, date and like choice, and placing them in the like push URL. The result of the request
 * is returned.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

public class FeedLikeUploader implements SyncFilter {
	@Override
	public boolean shouldSync(SyncData sync, String serverUrl) {
		// At least six fields are needed in this order; fewer make the index reads throw
		// ArrayIndexOutOfBoundsException.
		String[] postData = sync.getPostData().split("@@@");

		String eventID = postData[0];
		String clientID = postData[1];
		String accountID = postData[2];
		String activityID = postData[3];
		String date = postData[4];
		String like = postData[5];

		String url = String.format("%s/app/activityfeed/likePush2017-01.asp?"
				+ "EventID=%s&ClientID=%s&accountID=%s&activityID=%s&likeChoice=%s&date=%s&source=android",
				serverUrl, eventID, clientID, accountID, activityID, like, date);
        return FileDownloader.sendRequest(url);
	}
}
