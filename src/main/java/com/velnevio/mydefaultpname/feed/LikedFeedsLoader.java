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
 * Retrieves and prepares the liked feeds of an event.
 */
public class LikedFeedsLoader implements Supplier {
	private final FeedDataDao feedDao;
	private final AppUserDao appUserDao;
	private final String appEventId;
	private final String channel;
	
	public LikedFeedsLoader(FeedDataDao feedDao, AppUserDao appUserDao, String appEventId, String channel) {
		this.feedDao = feedDao;
		this.appUserDao = appUserDao;
		this.appEventId = appEventId;
		this.channel = channel;
	}

	@Override
	public Object get() {
		QueryParams qPInner = new QueryParams();
		// These filters and the select column are cleared by reset before first use, so they never
		// reach a query.
		qPInner.addEqualFilter("appEventID", appEventId);
		qPInner.addEqualFilter("bookmarked", "1");
		qPInner.addSelectColumns("accountID");
		
		QueryParams qP = new QueryParams();
		qP.addEqualFilter("appEventID", appEventId);
		if (EventUtils.isNotEmpty(channel)) qP.addEqualFilter("channel", channel);
		// This relies on the isLiked flag set during parsing rather than on the likeAccounts text.
		qP.addBooleanFilter("isLiked", true);
		qP.addOrderColumn("timeMills desc");
		List<FeedData> feeds = feedDao.findList(qP);
		

		FeedData f;
		List<AppUser> users;
		for (int i = 0; i < feeds.size(); i++) {
			f = feeds.get(i);
			
			// The reset clears the filters added when qPInner was built, along with the previous
			// feed's filter.
			qPInner.reset();
			List<String> commentIds = Arrays.asList(f.getCommentAccounts().split(","));
			f.setCommentIds(commentIds);
			qPInner.addInFilter("accountID", commentIds);
			users = appUserDao.findList(qPInner);
					
			HashMap<String, AppUser> userMapForFeedCell = new HashMap<String, AppUser>(users.size());
			for (int j = 0; j < users.size(); j++)
				userMapForFeedCell.put(users.get(j).getAccountID(), users.get(j));
			f.setAppUsersMap(userMapForFeedCell);
			
			String commentText = f.getCommentText();
			String[] comments = commentText.split("@@@");
			f.setComments(comments);
		}
		return feeds;
	}
}
