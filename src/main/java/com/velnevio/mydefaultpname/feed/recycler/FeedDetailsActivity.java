/*
 * Shows one feed entry with its comments in a vertical RecyclerView. onCreate sets up the DAOs,
 * feed settings and color scheme, which must exist before the other steps. filterItems loads the
 * feed named by the FeedIdExtra intent extra and attaches its comment IDs, commenter users and
 * split comments. showResults builds the row configuration, user binder and adapter from that
 * single item. Text filtering, bookmarks and item clicks are all turned off.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataDao;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FeedDetailsActivity extends BaseRecyclerActivity<FeedData> {
	private FeedSettings feedSettings;
	private FeedDataDao feedDao;
	private AppUserDao appUserDao;
	/**
	 * Replaced with a new adapter each time showResults runs.
	 */
	private RecyclerView.Adapter adapter = null;
	private ImageOptions imageOptions;
	private ColorScheme colorScheme;
	
	/**
	 * Image options are fixed at construction: images are cached in memory and on disk, and each
	 * view is reset before a new image loads.
	 */
	public FeedDetailsActivity() {
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.resetViewBeforeLoading(true);
		imageOptions = builder.build();
	}
	
	@Override
	public List<FeedData> filterItems(CharSequence filterText) {
		// The filter text is ignored; the result depends only on the feed ID in the intent, and
		// feedDao must already be set by onCreate.
		final String fId = getIntent().getStringExtra("FeedIdExtra");
		
		FeedData f = feedDao.findById(fId);
		QueryParams qPInnerAppUsers = new QueryParams();
		// commentAccounts must be non-null for split; an empty value yields a single empty ID.
		List<String> commentIds = Arrays.asList(f.getCommentAccounts().split(","));
		f.setCommentIds(commentIds);
		qPInnerAppUsers.addInFilter("accountID", commentIds);
		List<AppUser> users = appUserDao.findList(qPInnerAppUsers);
				
		HashMap<String, AppUser> userMapForFeedCell = new HashMap<String, AppUser>(users.size());
		for (int j = 0; j < users.size(); j++)
			userMapForFeedCell.put(users.get(j).getAccountID(), users.get(j));
		f.setAppUsersMap(userMapForFeedCell);
		
		String commentText = f.getCommentText();
		String[] comments = commentText.split("@@@");
		f.setComments(comments);
		
		// Holds one entry per comment ID, in order, so it lines up with the comments; an ID with
		// no stored user adds null, and a repeated ID adds the same user again. For example, IDs
		// [a, x] with only a stored give [userA, null].
		List<AppUser> allAppUsers = new ArrayList<AppUser>(commentIds.size());
		for (int j = 0; j < commentIds.size(); j++) {
			allAppUsers.add(userMapForFeedCell.get(commentIds.get(j)));
		}
		f.setAllAppUsers(allAppUsers);
		
		List<FeedData> rowItems = new ArrayList<FeedData>();
		rowItems.add(f);
		// The result is always a one-element list.
		return rowItems;
	}
	
	@Override
	public void showResults(List<FeedData> items) {
		// Only the first item is used, matching the single item filterItems returns.
		FeedData f = items.get(0);
		
		// Create Factory for Settings
		final FeedRowConfigFactory fact = new FeedRowConfigFactory(this, feedSettings, imageCache, imageOptions, colorScheme, getConference(), EventScribeApplication.getAccountDetails(), feedDao);
				
		// Create Custom Binders
		FeedUserBinder userBinder = new FeedUserBinder(imageCache, imageOptions, 
				feedSettings.getSafeThumbnailBorderColor(),
				new UserClickListener(), 
				feedSettings.getSafeCellMainTextColor(), 
				feedSettings.getSafeCellSubTextColor(), 
				f.getComments());
				
		// Starts from the factory's default config, then sets the items, the feed, no sticky
		// headers, the details row layout and the comment user binder.
		RowBinderConfig i = fact.buildRowConfig();
		i.items = items;
		i.feedData = f;
		i.stickyHeaders = false;
		i.rowLayout = R.layout.feed_details_row;
		i.userBinder = userBinder;
		adapter = new FeedRecyclerViewAdapter<>(this, i);
		
		getRecyclerView().setAdapter(adapter);
	}
	
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Do nothing.
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		
		feedDao = new FeedDataDao(getApplicationContext());
		appUserDao = new AppUserDao(getApplicationContext());
		
		ConfigInfo i = getConfigInfo();
		// feedSettings and colorScheme must be set here because showResults passes them to the
		// factory and the binder.
		feedSettings = i.getEventJson().getFeedSettings();
		colorScheme = new ColorScheme(i.getNavigationForegroundColor(), feedSettings.getSafeCellToolbarBackgroundColor());
		EventUtils.setStatusBarColor(this, i.getNavigationForegroundColor(), feedSettings.getSafeCellToolbarBackgroundColor());
	}
	
	@Override
	public boolean supportsTextFilter() {
		return false;
	}
	
	@Override
	public boolean supportsBookmark() {
		return false;
	}
}
