/*
 * Downloads a conference's app-user list, which AppUserSaxHandler parses. When the config gives a
 * zip URL, that URL is fetched, but only if it differs from the one saved after the last success.
 * Without a zip URL the task always runs against a query URL built from the account's fields.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class AppUserDownloadTask extends ConferenceDownloader {

	public AppUserDownloadTask(Conference conf) {
		super(conf);
	}
	
	private String getZipUrl() {
		return conference.getConfig().getAppUserZip();
	}
	
	@Override
	public boolean isEnabled() {
		// For example, if the saved value is "a.zip" and the config gives "a.zip", the result is
		// false. If the config changes to "b.zip", the result is true. A blank config URL always
		// gives true.
		return DefaultValues.isNotBlank(getZipUrl()) ? 
				!DefaultValues.getCurrentUserValue("appUserZip"+conference.getAccount().getAppEventID()).equals(getZipUrl()) : true;
	}
	
	@Override
	protected void onSuccess() {
		if (DefaultValues.isNotBlank(getZipUrl())) {
			// Saves the zip URL under a per-event key, which makes isEnabled false until the
			// config URL changes.
			DefaultValues.saveStringPref("appUserZip"+conference.getAccount().getAppEventID(), getZipUrl());
		}
	}

	@Override
	protected String getUrl() {
		// The fallback URL carries the account event ID, account ID and access level as query
		// parameters.
		return DefaultValues.isNotBlank(getZipUrl()) ? getZipUrl() : String.format(
			"%s/app/appusers/appusers2022-01.asp?EventID=%s&AccountID=%s&aal=%s&source=android",
			getBaseUrl(), conference.getAccount().getAccountEventID(), 
			conference.getAccount().getAccountID(), conference.getAccount()
					.getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new AppUserSaxHandler(EventScribeApplication.getInstance(), conference);
	}

}
