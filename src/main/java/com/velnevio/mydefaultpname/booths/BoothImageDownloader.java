package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * A BoothImageDownloader is a NetworkTask that adds all booth images to a queue.
 *
 */
public class BoothImageDownloader extends NetworkTask {

	/**
	 * Class constructor.
	 *
	 */
	public BoothImageDownloader(Conference conference) {
		super(conference);
	}

	/**
	 * Class constructor using an existing DownloadQueue.
	 * @param dq DownloadQueue
	 * @param conference Conference
	 */
	public BoothImageDownloader(DownloadQueue dq, Conference conference) {
		super(dq, conference);
	}

	/**
	 * Adds booth, coexhibitor, and up to 4 extra exhibitor logos to the download queue.
	 */
	@Override
	public void queueDownloads() {
		BoothDao boothDao = new BoothDao(EventScribeApplication
				.getInstance());
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", conference.getEventId());
		List<BoothData> booths = boothDao.findList(queryParams);
		
		for (BoothData b : booths) {
			// The main logo is queued only when hasLogo is true, but all four extra logos are
			// queued without a check, so empty values reach enqueue.
			if (b.hasLogo()) {
				queueDownload(b.getBitmapURL());
			}
			queueDownload(b.getExLogo1());
			queueDownload(b.getExLogo2());
			queueDownload(b.getExLogo3());
			queueDownload(b.getExLogo4());
			
			// Co-exhibitor logos are queued only when a parsed list is present and the
			// co-exhibitor has its own logo.
			if (b.hasCoExhibitors()) {
				// Parse booth co-exhibitors
				CoExhibitorResponse ceList = b.getCoExhibitors();
				
				if (ceList != null && ceList.getCoExhibitors() != null) {
					
					int n = ceList.getCoExhibitors().size();
					for (int t = 0; t < n; t++) {
						CoExhibitor c = ceList.getCoExhibitors().get(t);
						if (c.hasLogo()) {
							queueDownload(c.getLogoUrl());
						}
					}
					
				}
			}
		}
	}

}
