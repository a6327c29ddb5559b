package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;

/**
 * Looks up the Janus app data for an event and fetches its container
 * info away from the main thread.
 */
class AppLoadThread extends Thread {
	final String eventId; 
	final AppLauncher launcher;
	AppLoadThread(AppLauncher launcher, String eventId) {
		this.launcher = launcher;
		this.eventId = eventId;
	}

	/**
	 * Runs on a background thread, so the lookup and fetch stay off the caller's thread.
	 */
	@Override
	public void run() {
		AppLauncher l = launcher;
		String eventId = this.eventId;
		AbstractDao<JanusAppData, String> janusAppDataDao = new JanusAppDao(l.getBaseContext());
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", eventId);
		// findFirst returns the first matching row. When the event has no Janus row there is
		// nothing to fetch, so the thread ends quietly.
		JanusAppData janusAppData = janusAppDataDao.findFirst(queryParams);
		if (janusAppData == null) {
			return;
		}
		// Uses the event id stored on the Janus row, not the id passed to this thread.
		new ContainerInfoFetcher(janusAppData.getEventId()).download();			

	}
}
