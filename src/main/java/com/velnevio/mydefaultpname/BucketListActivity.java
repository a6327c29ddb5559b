/*
 * Lists the distinct event buckets of the stored apps, followed by an other-events entry, and
 * opens ContainerSearchActivity for the tapped bucket. The base search activity drives the list:
 * searchItems returns the bucket names, and displayItems wraps them in an ArrayAdapter whose items
 * onItemClick reads back by position. onCreate clears the session and probes the container store
 * before the base setup runs, then wires the manage-content and settings buttons.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfoStore;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BucketListActivity extends BaseSearchActivity {

	public static final int DEFAULT_POSITION = 0;
	
	ListAdapter adapter = null;
	private ContainerInfoStore containerDatabase = null;
	private AppInfoDao appDatabase = null;
    
	/**
	 * The session bar, search box and bookmark filter are all turned off for this list.
	 */
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public boolean hasSearchBox() {
		return false;
	}
    
	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.container_search;
	}
	

	/**
	 * The query argument is not read; the list always holds every stored bucket. For example,
	 * stored buckets B, A, A give [A, B, OTHER_EVENTS], because the query is distinct and sorted
	 * and the set drops repeats.
	 */
	@Override
	public List searchItems(CharSequence query1) {		
		QueryParams query = new QueryParams();
		// using a LinkedHashSet to preserve order of items
		Set<String> bucketSet = new LinkedHashSet<>();
		
		// Apps without a bucket name are left out, so no empty row appears.
		query.addNotEqualFilter("eventBucket", "");
		query.addSelectColumns("eventBucket");
		query.addOrderColumn("eventBucket");
		query.setDistinct(true);

		List<AppInfo> eventList = appDatabase.findList(query);
		for (AppInfo appInfo : eventList) {
			 bucketSet.add(appInfo.getEventBucket());
		}

		// Added last, so it follows the sorted buckets; if the database already returned this
		// value, the set keeps it at its earlier position and adds no duplicate.
		bucketSet.add(AppInfo.OTHER_EVENTS);
		return new ArrayList<>(bucketSet);
	}
	
	@Override
	public void displayItems(List items) {
		// Create the list adapter
        adapter = new ArrayAdapter<>(this, R.layout.bucket_row, R.id.list_content, items);
        setListAdapter(adapter);
	}
	
	 @Override
	 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {		
		Intent intent = new Intent(this, ContainerSearchActivity.class);
		// Each item is a bucket name string from searchItems, so the cast holds for every row.
		intent.putExtra("bucketExtra", (String) adapter.getItem(position));
		startActivity(intent);
	 }
		
	@Override
	protected void initViews() {
		setBannerDisplay(new BannerBinderFactory(EventScribeApplication.getContainerInfo(), imageCache).createBinder(BannerData.EVENT_BANNER));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		clearSession();
		containerDatabase = new ContainerInfoStore(getApplicationContext());
		// Try to get the first container, reporting a database error on failure
		try {
			// The returned container is discarded; the call only serves to surface an SQLException
			// as a database error.
			containerDatabase.getFirstContainer();
		} catch (SQLException e) {
			showDatabaseError();
		}
		
		// The views looked up below are only found after super.onCreate, since this class sets no
		// content view itself.
		super.onCreate(savedInstanceState);
		appDatabase = new AppInfoDao(getApplicationContext());
        
        final View manageButton = findViewById(R.id.manage_content);
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openContentAppSearch(BucketListActivity.this);
            } 
        });
        
        View settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				gotoSettings(v);
			}
        });
		
	}	
	
	@Override
	protected void onResume() {
		// The session is cleared on every resume as well as on create, so returning to this list
		// drops it again.
		clearSession();
		super.onResume();
	}

	/**
     * Change the view to the settings page
     * @param v is the current view reference
     */
    public void gotoSettings(View v) {
    	ActivityNavigator.openSettings(this, 1);
    }
}
