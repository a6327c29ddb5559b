package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.network.DownloadQueue;

/**
 * Last step of the exhibitor download (after the exhibitor data and the booth logos): downloads
 * the exhibitor map image named in the event config.
 */
public class BoothDownloadTask extends NetworkTask {

	public BoothDownloadTask(Conference myConference) {
		super(myConference);
	}
	
	public BoothDownloadTask(DownloadQueue repeatQueue, Conference myConference) {
		super(repeatQueue, myConference);
	}
	
	@Override
	public void queueDownloads() {
		// Downloads the map image URL from the conference config.
		queueDownload(conference.getConfig().getExMapImage());
	}

}
