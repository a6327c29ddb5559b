/*
 * Queues image downloads through NetworkTask's queue for every stored news item of the
 * conference's event.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class NewsImagePrefetcher extends NetworkTask {

	public NewsImagePrefetcher(Conference inConference) {
		super(inConference);
	}
	
	public NewsImagePrefetcher(DownloadQueue inQueue, Conference inConference) {
		super(inQueue, inConference);
	}

	@Override
	public void queueDownloads() {
		AbstractDao<NewsData, String> dao = new NewsDataStore(EventScribeApplication.getInstance());
		QueryParams p = new QueryParams();
		
		p.addEqualFilter("appEventID", conference.getEventId());
		
		List<NewsData> news = dao.findList(p);
		
		for(NewsData n : news) {
			if(n.getIcons() == null) {
				continue;
			}
			
			// Each "@@@"-separated icon name is joined to imageUrl as a prefix: prefix P with
			// icons "a@@@b" queues P+"a" and P+"b". Items without icons are skipped above.
			for(String s : n.getIcons().split("@@@")) {
				queueDownload(n.getImageUrl() + s);
			}
		}
	}

}
