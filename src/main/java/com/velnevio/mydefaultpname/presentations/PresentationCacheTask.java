/*
 * Queues image downloads for the presentations of the task's conference. For each stored
 * presentation row of the conference's event, it wraps the data in a Presentation. It queues the
 * thumbnail when bmpExists reports one, and queues each badge image URL when the presentation has
 * badges. The two constructors only pass the conference, and optionally a queue, on to
 * NetworkTask.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * <code>PresentationCacheTask</code> is the class used in configuring the download queue for the app.
 * */

public class PresentationCacheTask extends NetworkTask {
	
	public PresentationCacheTask(Conference conference) {
		super(conference);
	}


	public PresentationCacheTask(DownloadQueue queue, Conference conference) {
		super(queue, conference);
	}


	@Override
	public void queueDownloads() {
		AbstractDao<PresentationData, String> dao =
				new PresentationDao(EventScribeApplication.getInstance(), conference);
		
		QueryParams params = new QueryParams();
		// Only rows for this conference's event id are loaded, so no images from other events are
		// queued.
		params.addEqualFilter("appEventID", conference.getEventId());
		
		List<PresentationData> searchedPresentations =
				dao.findList(params);
		
		for (PresentationData data: searchedPresentations) {
			Presentation p = new Presentation(data, conference);
            if (p.bmpExists()) {
            	queueDownload(p.getThumbnailURL());
            }
            if (p.hasBadges())
			{
				List<Badge> badges = p.getBadges();
				for(int b = 0; b < badges.size(); b++)
				{
					queueDownload(badges.get(b).getBadgeUrl());
				}
			}
		}
	}
}
