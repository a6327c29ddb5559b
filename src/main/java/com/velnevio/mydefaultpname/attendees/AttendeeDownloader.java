/*
 * Sets up the conference download for attendee data and sends the parsed XML to
 * AttendeeXmlHandler. The URL is the config's attendee zip when one is set; otherwise it is a
 * query URL built from the base URL and the event and account fields. isEnabled and onSuccess
 * share a per-event preference key, "attendeeZip" followed by the app event ID. A zip URL that
 * matches the one saved after the last successful download is not fetched again.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import org.xml.sax.helpers.DefaultHandler;

public class AttendeeDownloader extends ConferenceDownloader {

	public AttendeeDownloader(Conference conference) {
		super(conference);
	}

	private String getSavedZip() {
		return conference.getConfig().getAttendeeZip();
	}
	
	@Override
	public boolean isEnabled() {
		// When the config's zip URL equals the value stored under this event's key, the download
		// is skipped; otherwise it runs whenever the config has attendees.
		if (DefaultValues.isNotBlank(getSavedZip())) {
			String savedValue = DefaultValues.getCurrentUserValue(ImageBinder.newStringBuilder("attendeeZip").append(conference.getAccount().getAppEventID()).toString());
			
			if (savedValue.equals(getSavedZip())) {
				return false;
			} 
		} 
		return conference.getConfig().hasAttendees();
	}

	@Override
	protected void onSuccess() {
		// Records the zip URL per event so the next isEnabled call can skip an unchanged
		// file.
		if (DefaultValues.isNotBlank(getSavedZip())) {
			DefaultValues.saveStringPref(ImageBinder.newStringBuilder("attendeeZip").append(conference.getAccount().getAppEventID()).toString(), getSavedZip());
		}	
	}
	@Override
	protected String getUrl() {
		if (DefaultValues.isNotBlank(getSavedZip())) {
			return getSavedZip();
		}
		// With no zip set, the query carries the account event ID, account ID and access level,
		// and unixStamp is always 0.
		return String.format("%s/app/attendees/attendeeDocking2016-01.asp?EventID=%s&unixStamp=0&AccountID=%s&aal=%s&source=android", this.getBaseUrl(), this.getAccountEventId(), conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());
	}
	@Override
	protected DefaultHandler getXmlHandler() {
		return new AttendeeXmlHandler(EventScribeApplication.getInstance(), conference);
	}

}
