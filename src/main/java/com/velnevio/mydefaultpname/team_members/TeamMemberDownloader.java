/*
 * Sets up the conference download of the team member zip. isEnabled decides whether to fetch,
 * getUrl supplies the zip URL from the conference config, and a TeamMemberXmlParser handles the
 * XML. Success is recorded in preferences under the zip URL itself, so a later isEnabled check
 * finds the marker and skips the download.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class TeamMemberDownloader extends ConferenceDownloader {

	public TeamMemberDownloader(Conference conf) {
		super(conf);
	}
	
	private String getZipUrl() {
		return conference.getConfig().getTeamMemberZip();
	}

	@Override
	public boolean isEnabled() {
		AccountDetails accountDetails = conference.getAccount();
		// Downloads only when the account holds one of the event's configured team member roles
		// and a zip URL is set.
		boolean userHasAccess = accountDetails.hasTeamMemberAccess(conference.getConfig().getEventJson().getBoostSettings().getBoostTeamMemberRoles());
		boolean zipUrlExists = DefaultValues.isNotEmpty(conference.getConfig().getTeamMemberZip());
		if (userHasAccess && zipUrlExists) {
			String existingVersion = DefaultValues.getCurrentUserValue(getZipUrl());
			// Compares the stored value with the marker "1", so any other value (or none)
			// means an update is needed.
			return !"1".equals(existingVersion);
		}
		return false;
	}

	@Override
	protected void onSuccess() {
		if (DefaultValues.isNotEmpty(getZipUrl())) {
			// Saves "1" under the URL key, which isEnabled checks; a changed URL has no entry yet,
			// so it downloads again.
			DefaultValues.saveStringPref(getZipUrl(), "1");
		}
		// Separate event-scoped flag that the team member data has been downloaded at least once.
		DefaultValues.saveStringWithPrefix("teamMembersDownloaded", "1", conference.getEventId());
	}

	@Override
	protected String getUrl() {
		return getZipUrl();
	}
	
	@Override
	protected DefaultHandler getXmlHandler() {
		return new TeamMemberXmlParser(EventScribeApplication.getInstance(), conference);
	}

}
