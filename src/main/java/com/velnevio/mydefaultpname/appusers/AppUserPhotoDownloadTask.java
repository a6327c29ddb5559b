/*
 * Queues a download of each stored app user's photo for the conference's event. Users are read
 * through AppUserDao with an appEventID filter. The second constructor attaches the task to a
 * given DownloadQueue.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

public class AppUserPhotoDownloadTask extends NetworkTask {

	public AppUserPhotoDownloadTask(Conference conf) {
		super(conf);
	}

	public AppUserPhotoDownloadTask(DownloadQueue queue, Conference conf) {
		super(queue, conf);
	}


	@Override
	public void queueDownloads() {
		AbstractDao<AppUser, String> dao = new AppUserDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		for (AppUser appUser : dao.findList(params)) {
			// No blank check is made here, so queueDownload receives each photo value as stored.
			queueDownload(appUser.getPhoto());
		}
	}
	
}
