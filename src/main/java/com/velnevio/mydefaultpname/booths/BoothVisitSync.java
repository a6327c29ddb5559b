/*
 * Applies a synced list of visited booth IDs to the local booth records of one conference's event.
 * putStringArray marks each listed booth visited and sets the flag back to "0" on any booth of the
 * event that was visited before but is not in the list. delete clears the flag on every booth of
 * the event, and putObjectArray does nothing. All reads and writes go through one BoothDao created
 * from the application instance.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.Arrays;
import java.util.List;

public class BoothVisitSync implements LoaderCallback {
	
	BoothDao boothStore = new BoothDao(EventScribeApplication.getInstance());

	@Override
	public void putObjectArray(String conferenceId, FavoriteData[] objects) {
		// Intentionally empty.
	}

	@Override
	public void putStringArray(String conferenceId, String[] abstractIds) {
		Conference conference = Conference.getConference(conferenceId);
		
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.addInFilter("boothID", Arrays.asList(abstractIds));
		List<BoothData> selectedBooths = boothStore.findList(params);
		
		// Reset is needed because the same params object is reused; without it the boothID filter
		// would still limit this second query.
		params.reset();
		params.addEqualFilter("appEventID", conference.getEventId());
		params.addEqualFilter("visited", "1");
		List<BoothData> visitedBooths = boothStore.findList(params);
		
		for (BoothData selectedBooth : selectedBooths) {
			selectedBooth.setVisited("1");
			boothStore.update(selectedBooth);
			// List.remove matches by equals, so a booth that is both listed and already visited is
			// dropped here and keeps "1".
			visitedBooths.remove(selectedBooth);
		}
		
		// What remains was visited before but not sent; for example, visited {A,B} and incoming
		// {B,C} leaves A, which becomes "0".
		for (BoothData notVisitedBooth : visitedBooths) {
			notVisitedBooth.setVisited("0");
			boothStore.update(notVisitedBooth);
		}
	}

	@Override
	public void delete(String conferenceId) {
		// Clears the visited flag on the booths of conferenceId's event only.
		QueryParams params = new QueryParams();
		params.addEqualFilter("appEventID", Conference.getConference(conferenceId).getEventId());
		List<BoothData> booths = boothStore.findList(params);
		
		for (BoothData boothData : booths) {
			boothData.setVisited("0");
			boothStore.update(boothData);
		}
	}
}
