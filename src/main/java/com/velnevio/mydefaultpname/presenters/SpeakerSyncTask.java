/*
 * Downloads the conference's presenter feed and parses it with PresenterSaxHandler. When the
 * config supplies a speaker zip value, that value itself is the URL. The value is saved per event
 * after a successful download, and isEnabled skips the task while the saved value still equals the
 * configured one. Otherwise the URL is built from the base URL and account and config parameters.
 * In the remaining cases the task runs only if the config has presentations.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class SpeakerSyncTask extends ConferenceDownloader {

	public SpeakerSyncTask(Conference conference) {
		super(conference);
	}

	private String getSpeakerZip2() {
		return conference.getConfig().getSpeakerZip();
	}

	@Override
	public boolean isEnabled() {
		if (DefaultValues.isNotEmpty(getSpeakerZip2())) {
			// The preference key is "speakerZip" plus the account's event ID, so each event
			// remembers its own last value. If the saved value equals the current one, the task is
			// off; a new value falls through to the hasPresentations check.
			String oldZip = DefaultValues.getCurrentUserValue("speakerZip"
					+ conference.getAccount().getAppEventID());
			if (oldZip.equals(getSpeakerZip2())) {
				return false;
			}
		}
		return conference.getConfig().hasPresentations();
	}

	@Override
	protected void onSuccess() {
		if (DefaultValues.isNotEmpty(getSpeakerZip2())) {
			// Saved only on success, so a failed download is tried again on the next sync.
			DefaultValues.saveStringPref("speakerZip"
					+ conference.getAccount().getAppEventID(), getSpeakerZip2());
		}
	}

	@Override
	public String getUrl() {
		if (DefaultValues.isNotEmpty(getSpeakerZip2())) {
			return getSpeakerZip2();
		}
		// Config and account values are URL-encoded before they go into the query string; the
		// event and client IDs are inserted as they are.
		return String.format("%s/app/schedules/Speaker2016-01.asp?"
						+ "EventID=%s&"
						+ "ClientID=%s&"
						+ "PLT=1&"
						+ "UTO=%s&"
						+ "AccountID=%s&"
						+ "aal=%s&"
						+ "aucmp3=%s&"
						+ "source=android",
				getBaseUrl(),
				getAccountEventId(),
				getAccountClientId(),
				urlEncode(conference.getConfig().getUto()),
				urlEncode(conference.getAccount().getAccountID()),
				urlEncode(conference.getAccount().getAccountAccessLevel()),
				urlEncode(conference.getAccount().getAccountUCodesMp3()));
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new PresenterSaxHandler(EventScribeApplication.getInstance(),
				conference);
	}

}
