/*
 * Configures a ConferenceDownloader for the news endpoint: getUrl builds the request address, and
 * getXmlHandler supplies a NewsHandler for the XML response. The request carries the event, client
 * and account ids, plus the uts of the newest stored item for this conference's event.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public class NewsFeed extends ConferenceDownloader {

	public NewsFeed(Conference inConference) {
		super(inConference);
	}

	@Override
	protected String getUrl() {

		String finalurl = String.format("%s/app/news/news2017-01.asp?eventID=%s&clientID=%s&AccountID=%s&UTS=%s&source=android", 
				getBaseUrl(),
				getAccountEventId(),
				getAccountClientId(),
				conference.getAccount().getAccountID(),
				getMostRecentUTS());
		
		return finalurl;
	}
	
	private String getMostRecentUTS() {
		AbstractDao<NewsData, String> dao = new NewsDataStore(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.setOrderByClause("uts desc");
		params.setLimit(1);
		
		List<NewsData> history = dao.findList(params);
		// Stays "0" when the event has no stored news; otherwise the single row of the "uts desc"
		// query supplies the highest stored value.
		String uts = "0";
		if(history.size() > 0) {
			uts = history.get(0).getUts();
		}
		return uts;
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new NewsHandler(EventScribeApplication.getInstance(), conference);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
