/*
 * Queues icon downloads for every presenter stored under the conference's event ID whose Presenter
 * wrapper reports an icon. The two constructors only pick which NetworkTask base constructor is
 * used, one of them with an explicit DownloadQueue.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class PresenterIconTask extends NetworkTask {

	public PresenterIconTask(Conference conference) {
		super(conference);
	}
	
	public PresenterIconTask(DownloadQueue queue, Conference c)
	{
		super(queue, c);
	}
	
	@Override
	public void queueDownloads() {		
		ConferenceBaseDownloader<PresenterData, String> dao = new PresenterDao(EventScribeApplication.getInstance(), conference);
		QueryParams qp = new QueryParams();
		qp.addEqualFilter("appEventID", conference.getEventId());
		// Only the event ID filters this query, so presenters of any client with that event ID are
		// included.
		List<PresenterData> presenters = dao.findList(qp);
		for (PresenterData presenterData : presenters) {
			Presenter presenter = new Presenter(presenterData, conference);
			if (presenter.hasIcon()) {
				queueDownload(presenter.getIconURL());
			}
		}
	}
}
