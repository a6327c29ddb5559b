/*
 * Stores a booth visit change in the local database for later syncing: one SyncData row of the
 * booth sync type, keyed by booth id, plus SyncParam name/value rows. The params hold the account
 * id and key, event id, booth id, visited flag and a timestamp. Both DAOs come in through the
 * constructor; this class only writes rows and sends nothing itself.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

public class BoothVisitSyncSender {

	private SyncDataDao syncService;
	private SyncParamDao paramWriter;
	private AccountDetails accountDetails;
	
	public BoothVisitSyncSender(SyncDataDao syncService, SyncParamDao paramWriter, AccountDetails accountDetails) {
		this.syncService = syncService;
		this.paramWriter = paramWriter;
		this.accountDetails = accountDetails;
	}
		
	/**
	 * Queues one sync record for this booth together with its params; the record is stored before
	 * its params, which refer to it.
	 */
	public void syncBoothVisit(BoothData boothData) {

		SyncData sAbs = new SyncData();
		// The booth id serves as the record's data id and also as the boothId param below.
		sAbs.setDataId(boothData.getBoothID());
		sAbs.setDataType(SyncData.BOOTH_SYNCABLE);
		
		List<SyncParam> params = new ArrayList<SyncParam>(5);
		params.add(new SyncParam(sAbs, "accountID", accountDetails.getAccountID()));
		params.add(new SyncParam(sAbs, "accountKey", accountDetails.getAccountKey()));
		params.add(new SyncParam(sAbs, "eventId", accountDetails.getAccountEventID()));
		params.add(new SyncParam(sAbs, "boothId", boothData.getBoothID()));
		// The visited value is stored as getVisited returns it.
		params.add(new SyncParam(sAbs, "isVisited", boothData.getVisited()));
		// Unix time in whole seconds, stored as a string, e.g. 1700000000123 ms becomes
		// "1700000000".
		params.add(new SyncParam(sAbs, "date", (System.currentTimeMillis()/1000L) + ""));

		// Created first so that the params written below are tied to a stored record.
		syncService.createForCurrentEvent(sAbs);
		for(int i=0;i<params.size();i++){
			SyncParam p  = params.get(i);
			// Each param holds a reference to sAbs, which was stored above, so the params are
			// written in list order after their record.
			paramWriter.create(p);
		}
	}
	
	
}
