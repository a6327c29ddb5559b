/*
 * Activity that shows a Twitter search timeline for a hashtag passed in its intent and offers a
 * compose action prefilled with that hashtag. The hashtag is stored before super.onCreate runs,
 * and initViews reads it for the navigation menu title. A SearchTimeline then feeds a
 * TweetTimelineListAdapter bound to the list view.
 */
package com.velnevio.mydefaultpname.twitter;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

public class TwitterListActivity extends BaseActivity {

	/**
	 * This is the search query and the compose text; it is null if the intent has no "hashtag"
	 * extra.
	 */
	private String hashtag;

	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(21, getConference());
		navigationMenu.setTitle(hashtag);		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate so the field is already set if the base class calls
		// initViews during it.
		hashtag = getIntent().getStringExtra("hashtag");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_timeline);
		
		
		SearchTimeline.Builder builder = new SearchTimeline.Builder();
		builder.query(hashtag);
		// Asks for up to 100 tweets per page request.
		builder.maxItemsPerRequest(100);
		SearchTimeline searchTimeline = builder.build();

		TweetTimelineListAdapter.Builder searchAdapterBuilder = new TweetTimelineListAdapter.Builder(this);
		searchAdapterBuilder.setTimeline(searchTimeline);
		TweetTimelineListAdapter searchAdapter = searchAdapterBuilder.build();
		
		final ListView listView = (ListView) findViewById(android.R.id.list);
		
		// Associate the ListView with a placeholder that can be shown if the feed is empty
		final TextView emptyView = (TextView) findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);
		
		
		listView.setAdapter(searchAdapter);

	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.tweet) {
			
			TweetComposer.Builder builder = new TweetComposer.Builder(this);
		    // The hashtag is followed by a space, so "#conf" gives "#conf ". Other menu items fall
		    // through to the base class.
		    builder.text(hashtag + " ");
		    builder.show();
		    
		    return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

}
