/*
 * Sends a queued Who's Who bookmark change to the server by rebuilding the request from the sync
 * record's post data.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

public class WhoFavoritePoster implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData syncData, String url) {
		// Splits the string built in WhoBookmarker.toggleBookmark. Positions 0 to 5 hold the event
		// id, account id, account key, who id, timestamp in seconds and bookmark flag. Fewer than
		// six parts throws ArrayIndexOutOfBoundsException.
		String[] paramData = syncData.getPostData().split("@@@");
		// The boolean from sendRequest is returned as the shouldSync result.
		return FileDownloader.sendRequest(String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&whoID=%s&date=%s&isScheduled=%s&source=android", 
		                                                url, 
		                                                paramData[0], 
		                                                paramData[1], 
		                                                paramData[2], 
		                                                paramData[3], 
		                                                paramData[4], 
		                                                paramData[5]));
	}

}
