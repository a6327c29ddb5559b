/*
 * Conference downloader that fetches new messages for the current event, and only when the
 * conference config has notifications enabled. getUrl builds the request from the newest locally
 * stored message id for the event. getXmlHandler hands the XML response to MessageXmlHandler,
 * which merges it into the local message table.
 */
package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import org.xml.sax.helpers.DefaultHandler;

public class MessageSyncTask extends ConferenceDownloader {

	public MessageSyncTask(Conference conference) {
		super (conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasNotifications();
	}
	
	@Override
	protected String getUrl() {
		AbstractDao<MessageData, String> msgDb = new MessageRepository(EventScribeApplication.getInstance());
		QueryParams mdParams = new QueryParams();
		mdParams.addEqualFilter("appEventID", conference.getEventId());
		// Descending id order makes findFirst return the latest stored message for this event.
		// When none is stored, data is null and "-1" is sent as the message id.
		mdParams.setOrderByClause("id desc");
		MessageData data = msgDb.findFirst(mdParams);

		String messageID = "-1";
		
		if (data != null) {
			messageID = data.getId();
		}

		// The sync time is the current Unix time in whole seconds: 1700000000123 ms divided by
		// 1000 gives 1700000000.
		return String.format("%s/app/messages/messages2014-01.asp?EventID=%s&AccountID=%s&MessageSynchTime=%s&MessageID=%s&source=android",
				getBaseUrl(),
				conference.getAccount().getAccountEventID(),
				conference.getAccount().getAccountID(),
				"" + System.currentTimeMillis()/1000L,
				messageID);
	}

    @Override
    protected DefaultHandler getXmlHandler() {
		return new MessageXmlHandler(EventScribeApplication.getInstance(), conference);
	}

}
