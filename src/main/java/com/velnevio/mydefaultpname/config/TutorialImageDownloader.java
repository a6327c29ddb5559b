/*
 * Queues every tutorial sponsor-screen image for the current conference, reading the tutorial
 * settings from the ConfigInfo row saved for its event id. Nothing is queued when no row exists or
 * when the saved event JSON has no tutorial.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

import java.util.List;

/**
 * Extracts image URLs from the tutorial JSON and queues them for download.
 */
public class TutorialImageDownloader extends NetworkTask {

	public TutorialImageDownloader(Conference conference) {
		super(conference);
	}

	public TutorialImageDownloader(DownloadQueue queue, Conference conference) {
		super(queue, conference);
	}

	@Override
	public void queueDownloads() {
		AbstractDao<ConfigInfo, Integer> configInfoDao =
				new ConfigInfoDao(EventScribeApplication.getInstance());
		QueryParams filters = new QueryParams();
		filters.addEqualFilter("appEventID", conference.getEventId());

		// Takes the first row whose appEventID equals this conference's event id; the result is
		// null when no row matches.
		ConfigInfo savedData = configInfoDao.findFirst(filters);

		if(savedData != null) {
			EventJson jsonSettings = savedData.getEventJson();

			if(jsonSettings.hasTutorial()) {
				TutorialSettings tutorial = jsonSettings.getTutorialSettings();
				List<SponsorScreenWidget> sponsorWidgets =
						jsonSettings.getTutorialSettings().getSponsorScreenWidgets();

				for(SponsorScreenWidget widget : sponsorWidgets) {
					// Each image set yields two URLs built as base + "/" + file name. For example,
					// base .../img and portrait p1.png give .../img/p1.png, and the landscape name
					// is joined the same way.
					for(SponsorScreenImageSet imageSet : widget.getImages().values()) {
						// download portrait image
						String portraitImageUrl =
								tutorial.getImageBaseUrl() + "/" + imageSet.getPortImage();
						queueDownload(portraitImageUrl);

						// download landscape image
						String landscapeImageUrl =
								tutorial.getImageBaseUrl() + "/" + imageSet.getLandImage();
						queueDownload(landscapeImageUrl);
					}
				}
			}
		}
	}
}
