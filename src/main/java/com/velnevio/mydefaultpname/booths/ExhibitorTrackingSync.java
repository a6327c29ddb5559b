/*
 * Reports an exhibitor visit to the server: it splits a queued sync entry's post data into query
 * parameters and returns whatever sendRequest reports for the resulting URL.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

/**
 * Sync plugin for exhibitor visits.
 *
 */
public class ExhibitorTrackingSync implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData syncData, String domainURL) {
		// Post data must hold at least five fields separated by "@@@", in the order event, client,
		// company, account key and account ID. With fewer fields, the array access below throws
		// ArrayIndexOutOfBoundsException.
		String[] fields = syncData.getPostData().split("@@@");
		
		StringBuilder url = new StringBuilder();
		url.append(String.format(
				"%s/app/exhibitors/ExhibitorTrackingUpdate.asp?" +
				"EventId=%s" +
				"&ClientID=%s" +
				"&CompanyID=%s" +
				"&accountKey=%s" +
				"&AccountID=%s" +
				"&source=android",
				domainURL,
				fields[0],
				fields[1],
				fields[2],
				fields[3],
				fields[4]));
		
		return FileDownloader.sendRequest(url.toString());
	}
}
