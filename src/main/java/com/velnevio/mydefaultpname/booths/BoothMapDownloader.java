/*
 * Network task that queues a single download, the exhibit map image named in the conference
 * config. The second constructor passes a repeat queue through to NetworkTask.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.network.DownloadQueue;

public class BoothMapDownloader extends NetworkTask {

	public BoothMapDownloader(Conference myConference) {
		super(myConference);
	}
	
	public BoothMapDownloader(DownloadQueue repeatQueue, Conference myConference) {
		super(repeatQueue, myConference);
	}
	
	@Override
	public void queueDownloads() {
		queueDownload(conference.getConfig().getExMapImage());
	}

}
