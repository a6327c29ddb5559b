/*
 * Queues a download for each map stored for the task's conference. queueDownloads reads the
 * MapData rows whose appEventID equals the conference's event id and hands each url to
 * queueDownload. The two constructors differ only in whether a DownloadQueue is passed on to
 * NetworkTask.
 */
package com.velnevio.mydefaultpname.maps;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class MapDownloadTask extends NetworkTask {

	public MapDownloadTask(Conference conf) {
		super(conf);
	}
	
	public MapDownloadTask(DownloadQueue q, Conference conf) {
		super(q,conf);
	}
	
	@Override
	public void queueDownloads() {
		
		// A fresh MapDao is created on every call, using the application instance as its context.
		AbstractDao<MapData, Integer> dao = 
			new MapDao(EventScribeApplication.getInstance());
		
		QueryParams params = new QueryParams();
		// The filter names the column "appEventID" as declared on MapData.
		params.addEqualFilter("appEventID", conference.getEventId());
		List<MapData> maps = dao.findList(params);
		for(MapData map : maps) {
			queueDownload(map.getUrl());
		}
	}

}
