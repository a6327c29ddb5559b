/*
 * Applies a list of favorites received through the loader callback to the stored presentations of
 * one conference. putObjectArray marks the presentation of each favorite as bookmarked and records
 * that favorite's source. It then clears the bookmark flag on any presentation of the event that
 * was bookmarked before but is absent from the incoming favorites. delete unbookmarks every
 * presentation returned by getAll, and putStringArray does nothing.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <code>PresentationBookmarkSync</code> creates a class to handle
 * synchronizing bookmarks of <code>Sessions</code> to the respective
 * <code>Presentations</code>.
 *
 */

public class PresentationBookmarkSync implements LoaderCallback {

	@Override
	public void putStringArray(String conferenceID, String[] favoritesArray) {
		// no-op
	}

	@Override
	public void putObjectArray(String conferenceID, FavoriteData[] favorites) {
		Conference myConf = Conference.getConference(conferenceID);
		PresentationDao pdi = new PresentationDao(EventScribeApplication.getInstance(), myConf);

		ArrayList<String> presentationIDs = new ArrayList<String>();
		// Maps each favorite id to its source so the matching presentation can record where its
		// bookmark came from; for a duplicate id the later source wins.
		HashMap<String, String> presentationSources = new HashMap<String, String>();

		// Make a list of the present bookmarked presentation IDs.
		for (FavoriteData favoriteData : favorites) {
			presentationIDs.add(favoriteData.getId());
			presentationSources.put(favoriteData.getId(), favoriteData.getSource());
		}
		
		PresentationList presentations = pdi.getByIds(presentationIDs.toArray(new String[0]));

		QueryParams includeBookmarked = new QueryParams();
		includeBookmarked.addEqualFilter("appEventID", myConf.getEventId());
		includeBookmarked.addEqualFilter("bookmarked", "1");
		
		// Queried before any save, so this list holds the bookmark state from before the sync;
		// whatever remains in it after the loop below is a bookmark no longer present in the
		// favorites.
		List<PresentationData> bookmarkedPresentations =
				pdi.findList(includeBookmarked);
		
		// When no favorite matches a stored presentation, including an empty favorites array,
		// nothing is changed and existing bookmarks are kept.
		if (presentations != null && !presentations.isEmpty()) {
			for (Iterator iterator = presentations.iterator(); iterator.hasNext();) {
				Presentation pres = (Presentation) iterator.next();
				String sessionID = presentationSources.get(pres.getId());
			
				pres.toggleBookmark(true);
				pres.setBookmarkSource(sessionID);
				pdi.save(pres);
				// List.remove matches by equals, so only a row equal to this presentation's data
				// is taken out of the previously bookmarked list.
				bookmarkedPresentations
						.remove(pres.getPresentationData());
			}

			// Example: A and B were bookmarked and the favorites hold only A; A is saved as
			// bookmarked above, B is still in the list and is set to 0 here.
			for (int i = 0; i < bookmarkedPresentations.size(); i++) {
				PresentationData pd = bookmarkedPresentations.get(i);
				pd.setBookmarked("0");
				pdi.update(pd);
			}
		}
	}


	@Override
	public void delete(String conferenceID) {
		Conference myConf = Conference.getConference(conferenceID);
		PresentationDao presentationDao = new PresentationDao(EventScribeApplication.getInstance(), myConf);
		
		// Every presentation from getAll is unbookmarked and saved, whatever its current state.
		PresentationList currentBookmarkedEvents =
				presentationDao.getAll();

		
		if (currentBookmarkedEvents != null && !currentBookmarkedEvents.isEmpty()) {
			for (Iterator iterator = currentBookmarkedEvents.iterator(); iterator.hasNext();) {
				Presentation pres = (Presentation) iterator.next();
				pres.toggleBookmark(false);
				presentationDao.save(pres);
			}
		}
	}
}
