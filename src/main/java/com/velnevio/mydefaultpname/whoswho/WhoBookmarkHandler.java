/*
 * Applies bookmark state received through the LoaderCallback interface to stored WhoData rows.
 * putStringArray sets the flag to "1" on the rows whose ids it is given, and delete resets it to
 * "0" on every row of the conference's event. Each method looks up the Conference from its id and
 * builds a new WhoDao for it. It then loads the matching rows and writes each one back with its
 * own update call.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Marks the given Who's Who entries as bookmarked, or clears all bookmarks of a conference.
 */
public class WhoBookmarkHandler implements LoaderCallback {
    
    @Override
    public void putStringArray(String conferenceID, String[] objectIds) {
		Conference conf = Conference.getConference(conferenceID);

    	AbstractDao<WhoData, String> whoDao = new WhoDao(EventScribeApplication.getInstance(), conf);
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", conf.getEventId());
    	// Rows whose id is not in objectIds are left as they are, so this call only adds
    	// bookmarks. An id with no stored row simply matches nothing.
    	queryParams.addInFilter("id", Arrays.asList(objectIds));
		List<WhoData> listOfFavoritedWho = whoDao.findList(queryParams);
		for (WhoData whoData : listOfFavoritedWho) {
			whoData.setBookmarked("1");
			whoDao.update(whoData);
		}
    }
    
    
    
    @Override
    public void delete(String conferenceID) {
		Conference conf = Conference.getConference(conferenceID);
		AbstractDao<WhoData, String> whoDao = new WhoDao(EventScribeApplication.getInstance(), conf);
		// Clears the flag on every row of this event, saving each row separately.
		QueryParams queryParams = new QueryParams();
		queryParams.addEqualFilter("appEventID", conf.getEventId());
		for (WhoData data : whoDao.findList(queryParams)) {
			data.setBookmarked("0");
			whoDao.update(data);
		}
    }
    
    /**
     * Object arrays are ignored, so only the string-array and delete paths change stored data.
     */
    @Override
	public void putObjectArray(String conferenceID, FavoriteData[] list) { }
}
