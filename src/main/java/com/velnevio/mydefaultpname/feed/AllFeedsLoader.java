/*
 * Loads every feed of one event, optionally limited to one channel and ordered newest first by
 * timeMills, then enriches each feed in place before returning the list. The comma-joined comment
 * account IDs become a list, the app users with those IDs are gathered into a map keyed by account
 * ID, and the comment text is split into separate comments.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.functions.Supplier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Retrieves and prepares all feeds of an event.
 */
public class AllFeedsLoader implements Supplier {
	private final FeedDataDao feedDao;
	private final AppUserDao appUserDao;
	private final String appEventId;
	private final String channel;
	
	public AllFeedsLoader(FeedDataDao feedDao, AppUserDao appUserDao, String appEventId, String channel) {
		this.feedDao = feedDao;
		this.appUserDao = appUserDao;
		this.appEventId = appEventId;
		this.channel = channel;
	}

	@Override
	public Object get() {
		QueryParams qP = new QueryParams();
		qP.addEqualFilter("appEventID", appEventId);
		// When channel is empty no channel filter is added, so feeds from all channels of the
		// event are returned.
		if (EventUtils.isNotEmpty(channel)) qP.addEqualFilter("channel", channel);
		qP.addOrderColumn("timeMills desc");
		List<FeedData> feeds = feedDao.findList(qP);
		
		// One query object serves every feed and is reset at the start of each pass.
		QueryParams qPInner = new QueryParams();
		FeedData f;
		for (int i = 0; i < feeds.size(); i++) {
			f = feeds.get(i);
			
			qPInner.reset();
			// split needs a non-null string; "a,b" gives [a, b], while an empty value gives a
			// one-element list holding an empty ID.
			List<String> commentIds = Arrays.asList(f.getCommentAccounts().split(","));
			f.setCommentIds(commentIds);
			qPInner.addInFilter("accountID", commentIds);
			List<AppUser> users = appUserDao.findList(qPInner);
					
			HashMap<String, AppUser> userMapForFeedCell = new HashMap<String, AppUser>(users.size());
			// All users returned go into the map, like the other loaders.
			for (int j = 0; j < users.size(); j++)
				userMapForFeedCell.put(users.get(j).getAccountID(), users.get(j));
			f.setAppUsersMap(userMapForFeedCell);
			
			String commentText = f.getCommentText();
			// Comments are joined by "@@@"; "hi@@@ok" gives [hi, ok], and split drops trailing
			// empty pieces.
			String[] comments = commentText.split("@@@");
			f.setComments(comments);
		}
		return feeds;
	}
}
