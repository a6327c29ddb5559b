package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

/**
 * Pushes a presenter favorite to the planner service. The post data holds the
 * request values separated by "@@@".
 */
public class FavoritePushSync implements SyncFilter {
	
	@Override
	public boolean shouldSync(SyncData syncData, String urlBase) {
		// The post data must hold at least six "@@@"-separated parts in this order: event,
		// account, account key, presenter, date, scheduled flag. Fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String[] parts = syncData.getPostData().split("@@@");
		String url = String.format(
				"%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&presenterID=%s&date=%s&isScheduled=%s&source=android",
				urlBase, parts[0], parts[1], parts[2], parts[3], parts[4],
				parts[5]);
		// The result of the request is what this filter reports back for the sync.
		return FileDownloader.sendRequest(url);
	}

}
