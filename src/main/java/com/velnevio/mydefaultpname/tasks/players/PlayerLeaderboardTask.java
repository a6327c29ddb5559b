/*
 * Downloads the event's leaderboard from a fixed host, with the account event and client ids and
 * dm=0 as query parameters. The XML reply goes to a PlayerSaxHandler, which stores the players.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class PlayerLeaderboardTask extends ConferenceDownloader {

	public PlayerLeaderboardTask(Conference conference) {
		super(conference);
	}
	
	private String buildUrl() {
		return "https://www.app-host.example/app/Tasks/leaderboard2021-01.asp?eventID=" + 
				getAccountEventId() + "&clientID=" + getAccountClientId() +
				"&dm=0";
	}
	
	@Override
	public boolean isEnabled() {
		// isEnabled and getUrl both use buildUrl, so the URL that is checked is the same URL that
		// is fetched.
		return EventUtils.hasContent(buildUrl());
	}

	@Override
	protected String getUrl() {
		return buildUrl();
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new PlayerSaxHandler(EventScribeApplication.getInstance(),
				conference);
	}
}
