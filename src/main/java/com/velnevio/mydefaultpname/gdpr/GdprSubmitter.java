/*
 * Queues a signed consent form for upload. It creates one GDPR sync record for the form's event
 * and client, inserts six parameters tied to that record, then asks for the event's data to be
 * refreshed.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

public class GdprSubmitter {


	private final Context context;
	private final AccountDetails accountDetails;
	private final SyncDataDao syncManager;
	private SyncParamDao syncCallback;

	public GdprSubmitter(Context context,
						 AccountDetails accountDetails,
						 SyncDataDao syncManager,
						 SyncParamDao syncCallback) {
		this.context = context;
		this.accountDetails = accountDetails;
		this.syncManager = syncManager;
		this.syncCallback = syncCallback;
	}

	/**
	 * The record is created first because each parameter is built from it. The signature is stored
	 * as given, and the form's full text goes with it as privacyText.
	 */
	public void submitSignature(GdprData gdprData, String signature) {
		SyncData syncData = new SyncData();
		syncData.setDataId(gdprData.getId());
		syncData.setDataType(SyncData.GDPR);
		syncData.setPostData(SyncData.POST_DATA_WITH_RESPONSE);
		syncManager.createForEvent(syncData,
				gdprData.getAppEventID(),
				gdprData.getAppClientID());

		List<SyncParam> syncItems = new ArrayList<>(6);
		syncItems.add(new SyncParam(syncData, "eventID", gdprData.getAppEventID()));
		syncItems.add(new SyncParam(syncData, "clientID", gdprData.getAppClientID()));
		syncItems.add(new SyncParam(syncData, "signature", signature));
		syncItems.add(new SyncParam(syncData, "accountID", accountDetails.getAccountID()));
		syncItems.add(new SyncParam(syncData, "tcID", gdprData.getId()));
		syncItems.add(new SyncParam(syncData, "privacyText", gdprData.getFullText()));

		for (int i = 0; i < syncItems.size(); i++) {
			SyncParam syncParam = syncItems.get(i);
			syncCallback.insert(syncParam);
		}

		// Runs only after every parameter has been inserted.
		ActivityNavigator.refreshEventData(context, gdprData.getAppEventID());
	}
}
