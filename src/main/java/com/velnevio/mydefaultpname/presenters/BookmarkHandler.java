/*
 * Marks presenters as bookmarked or clears their bookmarks when favorites are synced.
 * putStringArray sets bookmark "1" on each presenter whose ID is given, and delete sets "0" on
 * every presenter of the event; putObjectArray does nothing. Each call looks up the conference by
 * event ID, builds a fresh PresenterDao and saves every changed row through it.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;

public class BookmarkHandler implements LoaderCallback {
	
	public BookmarkHandler() {}

	@Override
	public void putStringArray(String eventId, String[] keys) {
		Conference conference = Conference.getConference(eventId);
		PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), conference);
		// Only IDs that match a stored row for this conference's event and client come back, so
		// unknown IDs are skipped.
		PresenterList list = dao.getPresentersByIds(keys);
		for (Presenter presenter : list) {
			presenter.setBookmarked("1");
			dao.savePresenter(presenter);
		}
	}

	@Override
	public void delete(String eventId) {
		Conference conference = Conference.getConference(eventId);
		PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), conference);
		PresenterList list = dao.getAllPresenters();
		for (Presenter presenter : list) {
			presenter.setBookmarked("0");
			dao.savePresenter(presenter);
		}
	}
	
	@Override
	public void putObjectArray(String key, FavoriteData[] objects) {}
}
