/*
 * Downloads one conference's consent form. It builds the request URL from the base URL, the event
 * and client ids and an Android source marker, then parses the response with a GdprFormHandler
 * bound to the application context.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the consent form XML; isEnabled is always true, so it downloads on every request.
 */
public class GdprFormLoader extends ConferenceDownloader {


	public GdprFormLoader(Conference conference) {
		super(conference);
	}

	/**
	 * Both ids are inserted as they are, with no URL encoding applied.
	 */
	@Override
	protected String getUrl() {
		return String.format(
				"%s/app/privacy/getConsentForm2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(),
				conference.getEventId(),
				conference.getClientId());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new GdprFormHandler(EventScribeApplication.getInstance(), conference);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
