/*
 * Marks pending sync records as done: it loads each SyncData whose synced column is "0", asks the
 * filter registered for its data type whether to sync it against the app's server URL, and stores
 * accepted ones with synced "1".
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Iterator;

public class SyncRunner {
	
	private Conference conference = null;
	private SyncDataDao syncService = null;
	
	public SyncRunner(Conference conference, SyncDataDao syncService) {
		this.conference = conference;
		this.syncService = syncService;
	}
	
	/**
	 * Returns false once any filter refuses a record; records skipped for the traffic setting, or
	 * a null app or config, leave the result true.
	 */
	public boolean syncAll() {
		boolean queueWasEmptied = true;
		QueryParams params = new QueryParams();
		params.addEqualFilter("synced", "0");
		Iterator<SyncData> i = syncService.findList(params).iterator();
		
		while(i.hasNext()){
			SyncData d = i.next();
			boolean underQueryLimit = true;
			if (conference != null && conference.getApp() != null) {
				underQueryLimit = conference.getConfig() != null && (!conference.getConfig().killTraffic() || !d.isSyncKilledDueToTraffic());
				if (underQueryLimit) {
					underQueryLimit = SyncFilterRegistry.getInstance().getFilter(d.getDataType()).shouldSync(d, conference.getApp().getServerUrl());
					if (underQueryLimit) {
						d.setSynced("1");
						syncService.update(d);
					} else if (queueWasEmptied) {
						queueWasEmptied = false;
					}
				}
			}
		}
		return queueWasEmptied;
	}
}
