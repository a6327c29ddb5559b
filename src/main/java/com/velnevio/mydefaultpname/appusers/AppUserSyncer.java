/*
 * Queues an app user's bookmark state for upload. It builds an APP_USER SyncData whose post data
 * joins six fields with @@@, stores it for the current event, then asks the navigator to run the
 * event sync.
 */
package com.velnevio.mydefaultpname.appusers;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

public class AppUserSyncer {
	private SyncDataDao sync = null;
	private AppUser appUser = null;
	private AccountDetails account = null;
	
	public AppUserSyncer(SyncDataDao sync, AppUser appUser, AccountDetails account) {
		this.sync = sync;
		this.appUser = appUser;
		this.account = account;
	}
	
	public void pushToServer() {
		SyncData syncData = new SyncData();
		syncData.setDataId(appUser.getAccountID());
		syncData.setDataType(SyncData.APP_USER);
		String eventId = appUser.getAppEventID();
		String accountId = account.getAccountID();
		String accountKey = account.getAccountKey();
		String bookmarked = appUser.getBookmarked();
		// This order is the order AppUserFavoritesPusher splits back out: event, account id,
		// account key, app user id, time, bookmarked.
		List<String> params = new ArrayList<String>();
		params.add(eventId);
		params.add(accountId);
		params.add(accountKey);
		params.add(appUser.getAccountID());
		// Unix time in seconds, so 1700000000123 ms becomes 1700000000.
		params.add((System.currentTimeMillis() / 1000L) + "");
		params.add(bookmarked);

		syncData.setPostData(TextUtils.join("@@@", params));
		sync.createForCurrentEvent(syncData);
		
		ActivityNavigator.syncEventData(EventScribeApplication.getInstance(), syncData, null, null);
	}
}
