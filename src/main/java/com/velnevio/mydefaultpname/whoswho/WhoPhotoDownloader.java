/*
 * Queues a download for every stored Who's Who photo of the conference's event. It loads all
 * WhoData rows for the event through WhoDao and passes each photo's full URL to the NetworkTask
 * queue.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;

/**
 * Instances of this class are used to download the photos associated with
 * the Who's Who.
 *
 */
public class WhoPhotoDownloader extends NetworkTask {
	
	public WhoPhotoDownloader(DownloadQueue downloadQueue, Conference conference) {
		super(downloadQueue, conference);
	}

	public WhoPhotoDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void queueDownloads() {
    	AbstractDao<WhoData, String> whoDao = new WhoDao(EventScribeApplication.getInstance(), conference);
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", conference.getEventId());
		List<WhoData> listOfFavoritedWho = whoDao.findList(queryParams);

		for (WhoData data : listOfFavoritedWho) {
			// Rows without a photo name are skipped, so no URL that ends at the bare photos
			// directory is queued.
			if (DefaultValues.hasValue(data.getWhoPhoto())) {
				// Uses the same base path as WhoListItem.getIconUrl and WhoShareable.getShareFile,
				// so download, display and sharing all build identical URL strings.
				String url = new StringBuilder("http://www.eventphotos.example/Uploads/photos/").append(data.getWhoPhoto()).toString();

				queueDownload(url);
			}
		}
	}
}
