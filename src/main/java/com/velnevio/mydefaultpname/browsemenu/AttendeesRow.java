/*
 * Builds an expandable header row whose children are the people-browsing entries that the event
 * config and the user's account allow. Each child is a plain BrowseMenuItem paired with its own
 * action class. Labels come either from numbered fields of the config's label string or from
 * dedicated config getters. Children are added in a fixed order, which is the order the menu shows
 * them in, and the list may end up empty.
 */
package com.velnevio.mydefaultpname.browsemenu;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;

import java.util.ArrayList;

public class AttendeesRow extends BrowseMenuItem {

	private ConfigInfo config;
	private final AccountDetails accountDetails;

	public AttendeesRow(String label, ConfigInfo config, AccountDetails accountDetails) {
		super(label);
		this.accountDetails = accountDetails;
		setHeader(true);
		this.config = config;
		// Field indexes 3, 4, 5 and 16 of this parsed label string supply the labels for the
		// speaker-bios, poster-presenters, app-users and attendees children.
		DelimitedFields f = new FieldRow(this.config.getLabels());
		ArrayList<BrowseMenuItem> children = new ArrayList<>(10);
		
		// Both flags must be true: showing bios is a config choice, and it also needs the event to
		// have presentations.
		if (this.config.showSpeakerBios()) {
			if (this.config.hasPresentations()) {
				BrowseMenuItem speakerBios = new BrowseMenuItem(f.getField(3));
				speakerBios.setAction(new SpeakerBiosAction(this));
				children.add(speakerBios);
			}
		}
		
		if (this.config.showPosterPresenters()) {
			if (this.config.hasPosters()) {
				BrowseMenuItem posterPresenters = new BrowseMenuItem(f.getField(4));
				posterPresenters.setAction(new PosterPresentersAction(this));
				children.add(posterPresenters);
			}
		}
		// App users are listed only when the config has them and the account passes the config's
		// access-level check.
		if (this.config.hasAppUsers() && this.accountDetails.hasAppUserAccess(this.config.getAppUserAccessLevels())) {
			BrowseMenuItem appUsers = new BrowseMenuItem(f.getField(5));
			appUsers.setAction(new AppUsersAction(this));
			children.add(appUsers);
		}

		if (this.config.hasAttendees()) {
			BrowseMenuItem attendees = new BrowseMenuItem(f.getField(16));
			attendees.setAction(new AttendeesAction(this));
			children.add(attendees);
		}
	
		// Who's-who mode is a string, and only a value that EventUtils.isTruthyString accepts adds
		// this entry.
		if (EventUtils.isTruthyString(this.config.getWhosWhoMode())) {
			BrowseMenuItem whosWho = new BrowseMenuItem(this.config.getWhosWhoLabel());
			whosWho.setAction(new WhosWhoAction(this));
			children.add(whosWho);
		}

		// The team-member entry has no config flag; it depends only on the account matching the
		// boost settings' team-member roles.
		if (this.accountDetails.hasTeamMemberAccess(this.config.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
			BrowseMenuItem tms = new BrowseMenuItem(this.config.getTeamMemberBrowseByLabel());
			tms.setAction(new TeamMemberBrowseAction(this));
			children.add(tms);
		}

		setChildren(children);
	}
}
