/*
 * Defines the survey download for the ConferenceDownloader base. It is enabled only when the
 * conference config reports surveys. It builds the request URL from the event, client and account
 * values and hands the XML response to a SurveyXmlHandler.
 */
package com.velnevio.mydefaultpname.surveys;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class SurveyDownloader extends ConferenceDownloader {
	
	public SurveyDownloader(Conference conference) {
		super(conference);
	}
	
	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasSurveys();
	}

	@Override
	protected String getUrl() {
		// The five %s slots are filled in this order: base URL, event ID, client ID, account ID
		// and access level.
		return String.format("%s/app/surveys/surveyDocking2014-01.asp?" +
				"eventID=%s&clientID=%s&AccountID=%s&aal=%s&source=android", 
				getBaseUrl(),
				getAccountEventId(), getAccountClientId(),
				conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new SurveyXmlHandler(EventScribeApplication.getInstance(), conference);
	}

}
