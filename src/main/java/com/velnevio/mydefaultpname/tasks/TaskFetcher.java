/*
 * Downloads a conference's task list only when its config has tasks enabled. The request URL
 * carries the event, client and account ids and the account access level. The XML response goes to
 * a TaskXmlHandler, which parses and stores the tasks.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class TaskFetcher extends ConferenceDownloader {

	public TaskFetcher(Conference conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasTasks();
	}	
	
	@Override
	protected String getUrl() {
		return String.format("%s/app/Tasks/tasks2021-01.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android", getBaseUrl(), getAccountEventId(), getAccountClientId(), conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new TaskXmlHandler(EventScribeApplication.getInstance(), conference);
	}

}
