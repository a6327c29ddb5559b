/*
 * Marks an event's stored app users as bookmarked or not bookmarked, and serves as a
 * LoaderCallback. A conference code is first turned into an event id through
 * Conference.getConference. Users are then found with AppUserDao and each matching row is updated
 * one at a time. putObjectArray does nothing.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Arrays;

public class AppUserBookmarkHelper implements LoaderCallback {

	/**
	 * Created once per helper from the application context and reused by both bookmark methods.
	 */
	private AppUserDao dao = null;
	
	public AppUserBookmarkHelper() {
		dao = new AppUserDao(EventScribeApplication.getInstance());
	}
	
	@Override
	public void putStringArray(String conferenceCode, String[] favoriteIds) {
		Conference conference = Conference.getConference(conferenceCode);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		// Only users whose accountID is in favoriteIds and whose appEventID matches are set to
		// "1". Users of the event who are not listed keep their current value and are not cleared.
		params.addInFilter("accountID", Arrays.asList(favoriteIds));
			
		for (AppUser user : dao.findList(params)) {
			user.setBookmarked("1");
			dao.update(user);
		}		
	}

	@Override
	public void putObjectArray(String guid, FavoriteData[] favorites) {}

	@Override
	public void delete(String eventCode) {
		// Unbookmarks the stored users of the given event code only.
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", Conference.getConference(eventCode).getEventId());
		for (AppUser user : dao.findList(params)) {
			user.setBookmarked("0");
			dao.update(user);
		}		
	}

}
