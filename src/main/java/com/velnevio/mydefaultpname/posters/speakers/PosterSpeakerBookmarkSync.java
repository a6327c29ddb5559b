/*
 * Handles callbacks from the favorites loader, each keyed only by an event id. Every callback
 * resolves the Conference for that id, opens a PosterSpeakerDao on the application instance, and
 * writes each changed row back individually with saveItem.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Applies bookmark sets from the favorites loader to poster speaker rows.
 */
public class PosterSpeakerBookmarkSync implements LoaderCallback {

	@Override
	public void putObjectArray(String eventId, FavoriteData[] dataArray) {
		
	}

	@Override
	public void putStringArray(String eventId, String[] array) {
		// Marks each listed presenter as bookmarked; ids not stored locally are skipped.
		Conference conference = Conference.getConference(eventId);
		// The application instance is used because the callback supplies only an event id, with no
		// context.
		PosterSpeakerDao dao = new PosterSpeakerDao(EventScribeApplication.getInstance(), conference);
		PosterSpeakerList bookmarks = dao.findByPresenterIds(array);
		// Throws if the lookup failed, since findByPresenterIds returns null on SQL errors.
		for ( PosterSpeakerItem bookmark : bookmarks ) {
			bookmark.setBookmarked(true);
			// Each row is saved on its own, so a failure partway leaves the earlier rows already
			// updated.
			dao.saveItem(bookmark);
		}
	}

	@Override
	public void delete(String eventId) {
		// Clears the bookmark on every poster speaker of the event; only the local rows change,
		// nothing is queued for sync.
		Conference conference = Conference.getConference(eventId);
		PosterSpeakerDao dao = new PosterSpeakerDao(EventScribeApplication.getInstance(), conference);
		// The DAO is scoped to this event's conference, so only that event's speakers are reset.
		PosterSpeakerList bookmarks = dao.findAllForEvent();
		for ( PosterSpeakerItem bookmark : bookmarks ) {
			bookmark.setBookmarked(false);
			dao.saveItem(bookmark);
		}
	}
}
