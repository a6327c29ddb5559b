/*
 * Applies stored favorite lists to local booth rows. putStringArray marks the listed booth ids of
 * a project's event as bookmarked, delete clears the bookmark on every booth of that event, and
 * object arrays are ignored. Each project key is mapped to its event through
 * Conference.getConference, and all writes go through one BoothDao built from the application
 * instance.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Arrays;
import java.util.List;

public class BoothBookmarkHandler implements LoaderCallback {
	BoothDao booths = new BoothDao(EventScribeApplication.getInstance());

	@Override
	public void putObjectArray(String field, FavoriteData[] arrays) {
		//NO-OP
	}

	@Override
	public void putStringArray(String projectKey, String[] arrays) {
		Conference conference = Conference.getConference(projectKey);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		// Ids that have no stored booth match no row and are skipped.
		params.addInFilter("boothID", Arrays.asList(arrays));
		List<BoothData> boothsToFave = booths.findList(params);
		// The filters are cleared once the rows are fetched; the loop only uses those rows.
		params.reset();
		for (BoothData d : boothsToFave) {
			d.setBookmarked("1");
			booths.update(d);
		}
	}

	@Override
	public void delete(String projectKey) {
		// Clears bookmarks on the stored booths of this project's event only.
		Conference conference = Conference.getConference(projectKey);
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		for (BoothData d : booths.findList(params)) {
			d.setBookmarked("0");
			booths.update(d);
		}
	}

}
