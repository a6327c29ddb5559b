/*
 * Loads one event's feeds, optionally limited to a channel and ordered newest first, and keeps
 * only those the given account posted or appears in as a commenter. The filtering runs in memory
 * after the database query. Each kept feed is then enriched in place, as in the other loaders: the
 * comment IDs become a list, the matching app users go into a map keyed by account ID, and the
 * comment text is split on "@@@".
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.functions.Supplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Retrieves and prepares the feeds that the given account posted or commented on.
 */
public class CommentedFeedsLoader implements Supplier {
	private final FeedDataDao feedDao;
	private final AppUserDao appUserDao;
	private final String appEventId;
	private final String channel;
	private final String accountId;
	
	public CommentedFeedsLoader(FeedDataDao feedDao, AppUserDao appUserDao, String appEventId, String channel, String accountId) {
		this.feedDao = feedDao;
		this.appUserDao = appUserDao;
		this.appEventId = appEventId;
		this.channel = channel;
		this.accountId = accountId;
	}

	@Override
	public Object get() {
		QueryParams qP = new QueryParams();
		qP.addEqualFilter("appEventID", appEventId);
		if (EventUtils.isNotEmpty(channel)) qP.addEqualFilter("channel", channel);
		qP.addOrderColumn("timeMills desc");
		List<FeedData> preFilteredFeeds = feedDao.findList(qP);
		// Kept feeds stay in the newest-first order of the query result.
		List<FeedData> feeds = new ArrayList<FeedData>();
		
		// The comment list is checked first, so getAccountId is only compared when the account is
		// not a commenter; it must be non-null then because equals is called on it.
		for (FeedData f : preFilteredFeeds) {
			// The comma-joined list is split so that only whole account IDs match.
			if (Arrays.asList(f.getCommentAccounts().split(",")).contains(accountId) || f.getAccountId().equals(accountId)) feeds.add(f);	
		}
		
		QueryParams qPInner = new QueryParams();
		FeedData f;
		for (int i = 0; i < feeds.size(); i++) {
			f = feeds.get(i);
			
			qPInner.reset();
			List<String> commentIds = Arrays.asList(f.getCommentAccounts().split(","));
			f.setCommentIds(commentIds);
			qPInner.addInFilter("accountID", commentIds);
			// A comment ID that matches no stored user simply has no entry in the map.
			List<AppUser> users = appUserDao.findList(qPInner);
					
			HashMap<String, AppUser> userMapForFeedCell = new HashMap<String, AppUser>(users.size());
			for (int j = 0; j < users.size(); j++)
				userMapForFeedCell.put(users.get(j).getAccountID(), users.get(j));
			f.setAppUsersMap(userMapForFeedCell);
			
			String commentText = f.getCommentText();
			// For example, "great@@@thanks" becomes two comments, in the same order as the comment
			// IDs.
			String[] comments = commentText.split("@@@");
			f.setComments(comments);
		}
		
		return feeds;
	}
}
