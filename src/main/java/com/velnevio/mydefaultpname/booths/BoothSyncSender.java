package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;

/**
 * Queues a booth bookmark for syncing with the server.
 */
public class BoothSyncSender {
	
	private SyncDataDao sdd;
	private SyncParamDao spd;
	private AccountDetails ad;
	
	/**
	 * Constructs a BoothSyncSender.
	 * @param sdd SyncDataDao that stores the sync data
	 * @param spd SyncParamDao that stores the sync parameters
	 * @param ad AccountDetails
	 */
	public BoothSyncSender(SyncDataDao sdd, SyncParamDao spd, AccountDetails ad) {
		this.sdd = sdd;
		this.spd = spd;
		this.ad = ad;
	}

	/**
	 * Creates and saves a data object for a booth bookmark.
	 * @param booth BoothData booth to sync
	 */
	public void syncBookmark(BoothData booth) {
		// The data id is the booth id, so each bookmark change creates its own sync record for
		// that booth.
		SyncData syncData = new SyncData();
		syncData.setDataId(booth.getBoothID());
		syncData.setDataType(SyncData.BOOTH_SYNCABLE);
		
		ArrayList<SyncParam> sParams = new ArrayList<SyncParam>(5);
		sParams.add(new SyncParam(syncData, "accountID", ad.getAccountID()));
		sParams.add(new SyncParam(syncData, "accountKey", ad.getAccountKey()));
		sParams.add(new SyncParam(syncData, "eventId", ad.getAccountEventID()));
		sParams.add(new SyncParam(syncData, "boothId", booth.getBoothID()));
		// Sends the current bookmark flag ("0" or "1") as isScheduled, so it must be set before
		// this call.
		sParams.add(new SyncParam(syncData, "isScheduled", booth.getBookmarked()));
		// Unix time in seconds, for example 1700000000123 ms becomes "1700000000".
		sParams.add(new SyncParam(syncData, "date", ""+(System.currentTimeMillis() / 1000)));
		
		// Create our sync object for syncing with the web.
		sdd.createForCurrentEvent(syncData);
		
		// Save all the possible updateable fields.
		for (int i = 0; i < sParams.size(); i++) {
			SyncParam sp = sParams.get(i);
			spd.create(sp);
		}
	}
}
