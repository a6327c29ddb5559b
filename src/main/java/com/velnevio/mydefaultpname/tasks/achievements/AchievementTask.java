/*
 * Downloads the conference's achievements, and is enabled only when the conference config has
 * tasks. The pull URL is built from the base URL, the account event and client ids, the account ID
 * and the access level. The response is handed to an AchievementSaxHandler, which stores the
 * parsed rows.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class AchievementTask extends ConferenceDownloader {

	public AchievementTask(Conference conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		boolean available = false;
		
		if (conference.getConfig().hasTasks()) {
			available = true;
		}
		return available;
	}
	
	@Override
	protected String getUrl() {
		return String.format("%s/app/Tasks/achievementsPull2014-01.asp?eventID=%s&clientID=%s&AccountID=%s&aal=%s&source=android", 
				getBaseUrl(), getAccountEventId(),getAccountClientId(), 
				conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new AchievementSaxHandler(EventScribeApplication.getInstance(),
				conference);
	}	
}
