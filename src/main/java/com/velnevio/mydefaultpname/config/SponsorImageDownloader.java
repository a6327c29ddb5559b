package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

/**
 * Extracts sponsor image URLs from the config and queues them for download.
 */
public class SponsorImageDownloader extends NetworkTask {


	public SponsorImageDownloader(Conference conference) {
		super(conference);
	}


	public SponsorImageDownloader(DownloadQueue queue, Conference conference) {
		super(queue, conference);
	}


	/**
	 * @param s comma-separated sponsor fields; the third one is the image file name
	 */
	private void downloadSponsor(String[] s) {
		if(s.length >= 3) {
			queueDownload("http://www.gathersite.example/upload/app/sponsors/" + s[2]);
		}
	}

	@Override
	public void queueDownloads() {
		// Without a config there are no sponsor entries to read.
		if(conference.getConfig() == null) {
			return;
		}

		// Each sponsor string is split on commas, e.g. "1,Name,logo.png" queues logo.png.
		this.downloadSponsor(conference.getConfig().getSponsor1().split(","));
		this.downloadSponsor(conference.getConfig().getSponsor2().split(","));
		this.downloadSponsor(conference.getConfig().getSponsor3().split(","));
	}
}
