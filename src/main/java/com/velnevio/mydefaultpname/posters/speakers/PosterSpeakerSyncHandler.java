/*
 * Turns a queued poster presenter bookmark into a request to the favorites push endpoint under the
 * given base URL. The result of sendRequest is the sync outcome.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

public class PosterSpeakerSyncHandler implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String targetUrl) {
		// Indexes 0 to 5 follow the order in which toggleBookmark joins the fields. String.split
		// drops trailing empty fields, so an empty last field leaves five parts and vals[5]
		// throws.
		String[] vals = data.getPostData().split("@@@");

		String url = String.format("%s/app/planner/FavPush2016-02.asp" +
				"?eventID=%s" +
				"&accountID=%s" +
				"&accountKey=%s" +
				"&posterpresenterID=%s" +
				"&date=%s" +
				"&isScheduled=%s" +
				"&source=android",
				targetUrl,
				vals[0],
				vals[1],
				vals[2],
				vals[3],
				vals[4],
				vals[5]);
				
		return FileDownloader.sendRequest(url);
	}

}
