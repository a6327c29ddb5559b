/*
 * Records a like for upload and starts syncing it at once. A sync record keyed by the item's GUID
 * and typed as a feed like carries post data built from the current account details. It is queued
 * for the current event before the sync is requested with that record and two null arguments.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public class FeedLikeSender {
	private final Context context;
	private final AccountDetails accountDetails;
	private final SyncDataDao syncQueue;

	public FeedLikeSender(Context context, AccountDetails accountDetails,
			SyncDataDao syncQueue) {
		this.context = context;
		this.accountDetails = accountDetails;
		this.syncQueue = syncQueue;
	}

	public void sendLike(FeedData like) {
		SyncData postData = new SyncData();
		postData.setDataId(like.getGuid());
		postData.setDataType(SyncData.FEED_LIKE);
		String syncPostData = like.getSyncPostData(accountDetails);

		postData.setPostData(syncPostData);
		syncQueue.createForCurrentEvent(postData);

		ActivityNavigator.syncEventData(context, postData, null, null);
	}
}
