package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Arrays;

/**
 * Applies bookmark state received from a favorites load to the stored posters.
 */
public class PosterBookmarkSync implements LoaderCallback {

    PosterRepository posterStore = new PosterRepository(EventScribeApplication.getInstance());

    /**
     * Add the given ids to the event specified via the publisherID.
     *
     * @param publisherID The event to sync these ids.
     * @param ids         The ids to check as bookmarked
     */
    @Override
    public void putStringArray(String publisherID, String[] ids) {
        // The publisherID must name a known conference; its event id limits the update to that
        // event's posters.
        Conference conference = Conference.getConference(publisherID);
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());
        // Posters whose ids are not stored are not matched, so those ids are silently ignored.
        params.addInFilter("posterID", Arrays.asList(ids));

        // Update the posters that have the given poster ids.
        for (PosterData d : posterStore.findList(params)) {
            // Sets the bookmark to true instead of toggling, so repeated calls leave it
            // bookmarked.
            d.toggleBookmark(conference.getAccount(), true);
            posterStore.update(d);
        }
    }

    /**
     * Clear the poster bookmarks, using the account of the event given by the publisherID.
     *
     * @param publisherID The event whose account is used.
     */
    @Override
    public void delete(String publisherID) {
        Conference conference = Conference.getConference(publisherID);

        // Unbookmark every stored poster of the event.
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());
        for (PosterData d : posterStore.findList(params)) {
            d.toggleBookmark(conference.getAccount(), false);
            posterStore.update(d);
        }
    }

    @Override
    public void putObjectArray(String publisherID, FavoriteData[] objects) {
        // ignored.
    }
}
