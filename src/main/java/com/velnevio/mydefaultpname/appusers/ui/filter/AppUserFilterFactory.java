/*
 * Maps a one-character code to a new filter that shares this factory's conference, bookmark flag
 * and account, then stamps it with the conference's event id. The subclass filters call back with
 * "0" to open the matching attendee list.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.activities.DefaultListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.ReportingException;

public class AppUserFilterFactory {

	private final Conference conference;
	private final boolean bookmarkedOnly;
	private final BoostAccess account;

	public AppUserFilterFactory(Conference conference, boolean bookmarkedOnly, BoostAccess authorizer) {
		this.conference = conference;
		this.bookmarkedOnly = bookmarkedOnly;
		this.account = authorizer;
	}

    public ListDelegate createFilter(String fieldName) {
        AppUserFilter filter;

        switch (fieldName) {
			case "0":
				filter = new AppUserFilter(this, conference, bookmarkedOnly, account);
				break;
			case "1":
				filter = new CountryFilter(this, conference, bookmarkedOnly, account);
				break;
			case "2":
				filter = new StateFilter(this, conference, bookmarkedOnly, account);
				break;
			case "4":
				filter = new CityFilter(this, conference, bookmarkedOnly, account);
				break;
			case "8":
				filter = new OrganizationFilter(this, conference, bookmarkedOnly, account);
				break;
			default:
				filter = null;
		}

		// Any code other than the five listed ends up here, and the caller gets a
		// DefaultListDelegate rather than null.
		if (filter == null) {
			new ReportingException("App User Filter does not exist: " + fieldName);
			return new DefaultListDelegate();
		}

		// Set after construction because no constructor takes the event id; each filter returned
		// from the switch gets it.
		filter.eventId = conference.getEventId();
		return filter;
    }
}
