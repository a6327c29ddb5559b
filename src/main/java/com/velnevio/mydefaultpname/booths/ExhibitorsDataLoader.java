/*
 * Downloads exhibitor data for a conference and parses it with a BoothXmlHandler. The source is
 * either the configured zip URL or a built docking URL. isEnabled skips the download when that zip
 * URL equals the one saved under "exhibitorZip" plus the app event id. onSuccess saves the URL
 * there after a download, so an unchanged zip is fetched only once.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import org.xml.sax.helpers.DefaultHandler;

public class ExhibitorsDataLoader extends ConferenceDownloader {

	public ExhibitorsDataLoader(Conference conference) {
		super(conference);
	}
	
	private String getExZip2() {
		return this.conference.getConfig().getExZip();
	}
	
	/**
	 * Downloads when the event has exhibitors and there is no zip URL
	 * or the zip URL differs from the stored one.
	 */
	@Override
	public boolean isEnabled() {
		
		// Example: with exhibitors present and zip URL A saved, a config zip of A disables the
		// download while B enables it; with no zip URL the download always runs.
		return conference.getConfig().hasExhibitors()
				&& (!EventUtils.hasValue(getExZip2())
						|| !EventUtils.getPreference(
								ImageBinder.newStringBuilder("exhibitorZip")
										.append(conference.getAccount().getAppEventID()).toString())
						.equals(getExZip2()));
	}
	
	@Override
	protected void onSuccess() {
		// Nothing is saved when there is no zip URL, so isEnabled stays true for the next run.
		if (EventUtils.hasValue(getExZip2())) {
			EventUtils.setPreference(
					ImageBinder.newStringBuilder("exhibitorZip")
							.append(conference.getAccount().getAppEventID()).toString(),
					getExZip2());
		}
		
	}
	
	@Override
	protected String getUrl() {
		
		// Without a zip URL, the request goes to the docking page under the base URL, with the
		// event, client, account id and access level as query parameters.
		return EventUtils.hasValue(getExZip2())
				? getExZip2()
				: String
						.format("%s/app/schedules/dockingEx2016-01.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android",
								getBaseUrl(),
								getAccountEventId(),
								getAccountClientId(),
								conference.getAccount().getAccountID(),
								conference.getAccount().getAccountAccessLevel()
						);
				
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new BoothXmlHandler(EventScribeApplication
				.getInstance(),
				conference);
	}

}
