/*
 * Downloads a conference's activity feed for one channel. It extends the conference downloader by
 * supplying the query URL and the XML handler. The URL carries the server, event, client and
 * account IDs plus the channel and an update point, and parsing is handed to FeedXmlHandler.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

import android.net.Uri;

public class FeedDownloadTask extends ConferenceDownloader {
	private String channel;
	private String updatePoint;
	
 	private final boolean enabled;
	
	public FeedDownloadTask (Conference conference, String channel, int order, String updatePoint, boolean enabled) {
		super(conference);
		this.channel = channel;
		this.updatePoint = updatePoint;
		this.enabled = enabled;
	}

	@Override
	public boolean isEnabled() {
		// Whether the download runs is read from the event's feed settings each time this is
		// called.
		return conference.getConfig().getEventJson().getFeedSettings().isOn();
	}
	
	@Override
	protected String getUrl() {		
		// The defaults are written back into the fields, so later calls reuse them: a null update
		// point becomes empty and a null channel becomes General. Both are then URI-encoded, for
		// example "Q & A" becomes "Q%20%26%20A".
		if (updatePoint == null) {
			updatePoint = "";
		}
		if (channel == null) {
			channel = "General";
		}
		
		// The channel and update point are encoded before they go into the query.
		return String.format("%s/app/activityfeed/ActivityDocking2018-02.asp?eventID=%s&clientID=%s&AccountID=%s" +
				"&OS=android&channel=%s&updatePoint=%s", 
				conference.getApp().getServerUrl(), conference.getEventId(), conference.getClientId(), 
				conference.getAccount().getAccountID(), Uri.encode(channel), Uri.encode(updatePoint));
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new FeedXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
