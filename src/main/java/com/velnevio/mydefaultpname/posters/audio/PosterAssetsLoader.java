/*
 * Configures a conference download of poster assets for one presentation. getUrl and getXmlHandler
 * both build the same request URL from the conference's poster event and client IDs plus the
 * presentation ID, and the response is parsed by a PosterAudioLoader. The presentation ID is kept
 * in a static field, so each constructor call replaces the value every instance uses. isEnabled
 * requires both a per-event preference and the config's poster flag.
 */
package com.velnevio.mydefaultpname.posters.audio;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.helpers.DefaultHandler;

public class PosterAssetsLoader extends ConferenceDownloader {

	private static String presentationId = "0";
	
	public PosterAssetsLoader(Conference conference, String presentationId) {
		super(conference);
		PosterAssetsLoader.presentationId = presentationId;
	}

	private String buildUrl() {
		// Only the five placeholders receive values, in order: base URL, poster event ID, poster
		// client ID, the literal "1" as accountID, and the presentation ID.
		return String.format("%s/app/posters/posterAssets2021-01.asp?eventID=%s&clientID=%s&accountID=%s"
				+"&presentationID=%s", 
				getBaseUrl(), 
				conference.getConfig().getPosterEventId(), 
				conference.getConfig().getPosterClientId(), 
				"1",
				presentationId,
				conference.getAccount().getAccountID(),
				conference.getAccount().getAccountAccessLevel());
	}

	@Override
	public boolean isEnabled() {
		return DefaultValues.getBooleanPref(
				"showPoster", 
				conference.getAccount().getAppEventID(), true) &&
				conference.getConfig().hasPosters();
	}


	@Override
	protected void onSuccess() {
		// nothing to do here...
	}


	@Override
	protected String getUrl() {
		return buildUrl();
	}


	@Override
	protected DefaultHandler getXmlHandler() {
		try {
			// A malformed URL is printed and yields a null handler instead of an exception
			// reaching the caller.
			return new PosterAudioLoader(EventScribeApplication.getInstance(), 
					new URL(buildUrl()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}

}
