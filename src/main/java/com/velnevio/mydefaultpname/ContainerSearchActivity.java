/*
 * Shows the events of one container chosen through the intent, with an optional footer of radio
 * buttons, built from the container's filter map, that switch the ordering. searchItems applies
 * the container id, bucket and filter-code filters, then returns either a distinct list of years,
 * audiences or topics, or the matching events. displayItems wraps strings in an ArrayAdapter and
 * events in an ESListableAdapter. Picking a string sets one filter and searches again, and Back
 * from that filtered list returns to the picker. orderingState, showEvents, allowBackState and the
 * three filters carry this state between searchItems, displayItems, onItemClick, onCheckedChanged
 * and onBackPressed.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppInfoListItemFactory;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoStore;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.leadprofile.ContainerSelectMenu;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lists the events of a container, grouped by the selected filter.
 */
public class ContainerSearchActivity extends BaseSearchActivity implements RadioGroup.OnCheckedChangeListener {

	public static final int NO_SELECTION = 0;
	ListAdapter 			listAdapter				= null;
	/**
	 * One of the ContainerInfo ordering constants. onCheckedChanged sets it from the checked radio
	 * button's tag, and it is saved and read back with instance state.
	 */
	int 					orderingState			= ContainerInfo.ALL;
	ContainerInfo 			containerInfo 			= null;
	LinkedHashMap<String, String> 
							filterMap				= null;
	String 					yearFilter				= null;
	String 					topicFilter				= null;
	String 					audienceFilter			= null;
	/**
	 * True once a picker string list has been shown, so the next displayItems treats its results
	 * as events. onCheckedChanged, onBackPressed and state restore set it false so a picker
	 * ordering shows its list again.
	 */
	boolean					showEvents				= false;
	/**
	 * False while a filtered event list opened from a picker row is showing, which makes
	 * onBackPressed return to the picker instead of leaving the screen.
	 */
	boolean					allowBackState			= true;
	private ImageOptions 	imageOptions			= null;
	/**
	 * Taken from the bucketExtra extra. Any non-null value, even an empty one, adds an eventBucket
	 * equal filter in searchItems.
	 */
	private String 			eventBucket				= null;
	private AppInfoListItemFactory 
							rowOptions				= new AppInfoListItemFactory(0);
	
	/**
	 * Id from containerEventIdExtra, used in onCreate to find the container and in searchItems as
	 * the janusEventId filter.
	 */
	private String containerEventId;
	private ContainerInfoStore containerRepository = null;
	private AppInfoDao appRepository = null;
	/** Event filter code passed in by the launching intent */
	private String eventFilterCode = null;
	
	/**
	 * Clears all three picker filters. displayItems and onItemClick call it, so at most one filter
	 * is set for the next search.
	 */
	private void resetFilters() {
		yearFilter = null;
		audienceFilter = null;
		topicFilter = null;
	}
	
	@Override
	public List searchItems(CharSequence constraint) {
		
		// The container, bucket and filter-code filters apply to every branch below, including the
		// picker lists.
		QueryParams queryParams = new QueryParams();
		if (DefaultValues.isNotEmpty(containerEventId)) {
			queryParams.addEqualFilter("janusEventId", containerEventId);
		}
		
		if (eventBucket != null) {
			queryParams.addEqualFilter("eventBucket", eventBucket);
		}
		
		if (DefaultValues.isNotEmpty(eventFilterCode)) {
			queryParams.addEqualFilter("eventFilterCode", eventFilterCode);
		}
		
 		// The year, topic and audience orderings first return a plain list of years, topics or
 		// audiences; once one is picked its filter is set and the later branch lists the matching
 		// events.
 		// resetFilters in displayItems clears the filter again right after that search.
 		if (orderingState == ContainerInfo.YEAR && yearFilter == null) {
			showEvents = false;
			// Only the timestamp is fetched, newest first. A year is added only when first seen,
			// so yearList comes out in descending year order.
			queryParams.addSelectColumns("startUnixTimeStamp");
			queryParams.addOrderColumn("startUnixTimeStamp DESC");
			List searchParams = appRepository.findList(queryParams);
			
			List<String> yearList=  new ArrayList<String>();
			Calendar cal = Calendar.getInstance();
			
			
			AppInfo app = null;
 
			//We can't use the query directly since we are getting a year out of the long
			Iterator<AppInfo> iter = searchParams.iterator();
			while (iter.hasNext()) {
				app = iter.next();
				// Timestamps are in seconds, so appending "000" gives milliseconds: 1500000000
				// becomes 1500000000000, which Calendar reads in the default time zone as a date
				// in 2017.
				cal.setTimeInMillis(Long.valueOf(app.getStartUnixTimeStamp() + "000"));
				String test = cal.get(Calendar.YEAR) + "";
				if (!yearList.contains(test)) {
					yearList.add(test);
				}
			}
			return yearList;
			
		} else if (orderingState == ContainerInfo.AUDIENCE && audienceFilter == null) {
			showEvents = false;
			queryParams.addSelectColumns("eventAudience");
			List searchParams = appRepository.findList(queryParams);
 
			List<String> audienceList = new ArrayList<String>();
			
			Iterator<AppInfo> iter = searchParams.iterator();
			while (iter.hasNext()) {
				// Audiences are stored joined by "@@@", so "Nurses@@@Doctors" adds both names.
				// Blank parts and repeats are skipped, and the list is then sorted in natural
				// String order.
				String[] splitArr = iter.next().getEventAudience().split("@@@");
				
				for (String stringTest : splitArr) {
					if (!audienceList.contains(stringTest) && !"".equals(stringTest.trim())) {
						audienceList.add(stringTest);
					}
				}
			}
			Collections.sort(audienceList);
			return audienceList;
		} else if (orderingState == ContainerInfo.TOPIC && topicFilter == null) {
			showEvents = false;
			queryParams.addSelectColumns("eventTopic");
			List searchParams = appRepository.findList(queryParams);
			List<String> topicList = new ArrayList<String>();
			Iterator<AppInfo> iter = searchParams.iterator();
			while (iter.hasNext()) {
				// Topics use the same "@@@" splitting, de-duplication and sorting as audiences.
				String[] splitArr = iter.next().getEventTopic().split("@@@");
				
				for (String stringTest : splitArr) {
					if (!topicList.contains(stringTest) && !"".equals(stringTest.trim())) {
						topicList.add(stringTest);
					}
				}
			}
			Collections.sort(topicList);
			return topicList;
		} else {
			//Exclude skipped events
			queryParams.addEqualFilter("skipEvent", "0");
			

			if (orderingState == ContainerInfo.MY_EVENTS) {
				//Only the events the user is logged in to
				queryParams.addBooleanFilter("loggedIn", true);
			}
			
			if (yearFilter != null) {
				// Filters are substring matches, so yearFilter "2017" becomes "%2017%". For topic
				// and audience this also matches a value inside a longer "@@@"-joined field or
				// inside a longer name that contains it.
				queryParams.addLikeFilter("eventDate", new StringBuilder("%").append(yearFilter).append("%").toString());
			}
			
			if (topicFilter != null) {
				queryParams.addLikeFilter("eventTopic", new StringBuilder("%").append(topicFilter).append("%").toString());
			}
			
			if (audienceFilter != null) {
				queryParams.addLikeFilter("eventAudience", new StringBuilder("%").append(audienceFilter).append("%").toString());
			}
			queryParams.addOrderColumn("startUnixTimeStamp DESC");
			List appArrayList = appRepository.findList(queryParams);
			
			// Re-sorts by the order field with OrderComparator. Collections.sort is stable, so
			// events with equal order keep the newest-first order from the query.
			Collections.sort(appArrayList, new OrderComparator());
			
			// The container's own event, named by the intent extra, is dropped from the list. If
			// the extra is null, equals never matches and every event is kept.
			String janusEventId = getIntent().getStringExtra("containerEventIdExtra");
			List list = new LinkedList();
			Iterator<AppInfo> iter = appArrayList.iterator();
			
			while (iter.hasNext())
	        {
				AppInfo account = iter.next();
	            if (!account.getEventID().equals(janusEventId))
	                list.add(account);
	        }
			
			return list;
		}
	}

	@Override
	public void displayItems(List results) {
		resetFilters();
		// A String list comes only from the picker branches, so showEvents marks that the adapter
		// is a picker and the next result set must be events. All and My Events always show events.
		if (orderingState != ContainerInfo.ALL && orderingState != ContainerInfo.MY_EVENTS  && !showEvents) {
			showEvents = true;
			 
			// Picker mode: each string returned by searchItems becomes one row.
			listAdapter = new ArrayAdapter<String>(this, 
					com.velnevio.stsevents.R.layout.menu_list_row, 
					com.velnevio.stsevents.R.id.list_content, 
					results);
		} else {
			 // Event mode: each AppInfo row is drawn through rowOptions, with images loaded via
			 // imageCache using the options built in onCreate.
			 listAdapter = new ESListableAdapter<AppInfo>(this,	
					 com.velnevio.stsevents.R.layout.listable_container_row,
					 results,
					 rowOptions,
					 imageCache,
					 imageOptions);
			 
			 results.size();
		}
		setListAdapter(listAdapter);
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		resetFilters();
		 // Only picker rows hold Strings. The filter for the current ordering is set and
		 // allowBackState cleared, so Back later returns to the picker.
		 if(listAdapter.getItem(position) instanceof String) {
			 if (orderingState == ContainerInfo.YEAR) {
				allowBackState = false;
				yearFilter = (String) listAdapter.getItem(position);
				runSearch(filterQuery);
			} else if (orderingState == ContainerInfo.AUDIENCE) {
				allowBackState = false;
				audienceFilter = (String) listAdapter.getItem(position);
				runSearch(filterQuery);
			} else if (orderingState == ContainerInfo.TOPIC) {
				allowBackState = false;
				topicFilter = (String) listAdapter.getItem(position);
				runSearch(filterQuery);
			}
		 } else {
			 // Any other row is an AppInfo event, opened through AppLauncher.
			 AppInfo app = (AppInfo) listAdapter.getItem(position);
			 AppLauncher launcher = new AppLauncher(this, app);
			 launcher.launch();
		 }
	}
	
	public void gotoSettings(View v) {
		ActivityNavigator.openSettings(this, 1);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		clearSession();
		containerRepository = new ContainerInfoStore(this);
		QueryParams queryParams = new QueryParams();
		containerEventId = getIntent().getStringExtra("containerEventIdExtra");
		// With an empty id no filter is added, so findFirst is given an unfiltered QueryParams.
		if (DefaultValues.isNotEmpty(containerEventId)) {
			queryParams.addEqualFilter("containerEventId", containerEventId);
		}
		containerInfo = containerRepository.findFirst(queryParams);
		eventBucket = getIntent().getStringExtra("bucketExtra");
		eventFilterCode = getIntent().getStringExtra("eventFilterCodeExtra");
		
		// The OTHER_EVENTS bucket is queried as an empty eventBucket value rather than by the
		// constant itself.
		if (eventBucket != null && eventBucket.equals(AppInfo.OTHER_EVENTS)) {
			eventBucket = "";
		}
		super.onCreate(savedInstanceState);
	
		// Only orderingState and allowBackState are read back. The filters and showEvents start
		// cleared, so a picker ordering first shows its list again.
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
			allowBackState = savedInstanceState.getBoolean("allowBackState");
		}
		
		appRepository = new AppInfoDao(this);
		
		ImageOptions.Builder imageOptionsBuilder = new ImageOptions.Builder();
		imageOptionsBuilder.cacheOnDisk(true);
		imageOptionsBuilder.cacheInMemory(true);
		imageOptionsBuilder.resetViewBeforeLoading(true);
		imageOptionsBuilder.considerExifParams(true);
		imageOptions = imageOptionsBuilder.build();
		
		boolean checkFirst = true;
		// Filter map keys become radio-button tags that onCheckedChanged parses as int orderings,
		// and the values become button labels. An empty map adds no footer.
		if (filterMap == null) {
			filterMap = containerInfo.getFilterMap();
		}
		boolean filterFooterGroupNeeded = filterMap.size() > 0;

		if (filterFooterGroupNeeded) {
			// Create RadioButtons and display RadioGroup
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View filterGroup = inflater.inflate(com.velnevio.stsevents.R.layout.filter_footer_group, null);
			RadioGroup rg = (RadioGroup) filterGroup.findViewById(com.velnevio.stsevents.R.id.footer_filter_group);
			ViewGroup filterGroupsView = (ViewGroup) findViewById(com.velnevio.stsevents.R.id.default_search_layout);
			// The footer is pinned to the bottom of the search layout, and the list holder is
			// placed above it so the two do not overlap.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			filterGroupsView.addView(filterGroup, params);
			RelativeLayout listView = (RelativeLayout) findViewById(com.velnevio.stsevents.R.id.holder);
			params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
			params.addRule(RelativeLayout.ABOVE, filterGroup.getId());
			listView.setLayoutParams(params);

			RadioButton rb;
			for (Map.Entry<String, String> pair : containerInfo.getFilterMap().entrySet()) {
				rb = (RadioButton) inflater.inflate(com.velnevio.stsevents.R.layout.filter_footer_radio_button, rg, false);
				rb.setText(pair.getValue());
				rb.setTag(pair.getKey());
				// The listener is attached before the first button is checked. That check
				// therefore runs onCheckedChanged, which sets orderingState from the first tag and
				// starts a search.
				rg.setOnCheckedChangeListener(this);
				rg.addView(rb);
				if (checkFirst) {
					rg.check(rb.getId());
					checkFirst = false;
				}
			}
		}
		
		findViewById(com.velnevio.stsevents.R.id.manage_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openContentAppSearch(ContainerSearchActivity.this);
			}
		});

		findViewById(com.velnevio.stsevents.R.id.settings).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoSettings(v);
			}
		});
		
		// A set bucket name titles the screen; otherwise the container's title is used, the same
		// rule initViews applies to the navigation menu.
		if (DefaultValues.isNotEmpty(eventBucket)) {
			((TextView)findViewById(com.velnevio.stsevents.R.id.title)).setText(eventBucket);
		} else {
			((TextView)findViewById(com.velnevio.stsevents.R.id.title)).setText(containerInfo.getTitle());
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View rb = group.findViewById(checkedId);
		// Tags are the filter map keys, so each must parse as an int; a non-numeric key throws
		// NumberFormatException. showEvents is reset so picker orderings show their list first.
		orderingState = Integer.valueOf((String) rb.getTag());
		showEvents = false;
		runSearch(filterQuery);		
	}
	
	public static class OrderComparator implements Comparator<AppInfo> {

		@Override
		public int compare(AppInfo object1, AppInfo object2) 
	    { 
			
			// Sorts descending and case-insensitively on the order text, compared as strings.
			// Orders "9" and "10" sort as "9" then "10", and "b" comes before "A".
			return (object2.getOrder().compareToIgnoreCase((object1.getOrder()))); 
	    }
 
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("orderingState", orderingState);
		outState.putString("yearFilterState", yearFilter);
		outState.putString("topicFilterState", topicFilter);
		outState.putString("audienceFilterState", audienceFilter);
		outState.putBoolean("allowBackState", allowBackState);
		outState.putBoolean("showEventsState", showEvents);
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Repeats the restore step done in onCreate, after the base class restores its own
			// state.
			orderingState = savedInstanceState.getInt("orderingState");
			allowBackState = savedInstanceState.getBoolean("allowBackState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
		}
		}

	@Override
	protected void onResume() {
		clearSession();
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		// Together these flags mean a filtered list reached from a picker row is showing. Clearing
		// the filters and showEvents makes the rerun search show the picker list again; otherwise,
		// as for All and My Events, Back behaves normally.
		if (showEvents && !allowBackState) {
			resetFilters();
			
			allowBackState = true;
			showEvents = false;
			runSearch(filterQuery);
		} else {
			super.onBackPressed();
		}
	}

    @Override
    protected void initViews() {
    	navigationMenu = new ContainerSelectMenu(getConference());
        
		if (DefaultValues.isNotEmpty(eventBucket)) {
			navigationMenu.setTitle(eventBucket);
		} else {
			navigationMenu.setTitle(containerInfo.getTitle());
		}
		
        setBannerDisplay(new BannerBinderFactory(EventScribeApplication.getContainerInfo(), imageCache).createBinder(BannerData.EVENT_BANNER));
    }
    
    @Override
    public boolean hasBookmarkFilter() {
    	return false;
    }
    
    @Override
    public boolean hasSearchBox() {
    	return false;
    }
    
    @Override
	    protected int getLayoutResId() {
	    	return com.velnevio.stsevents.R.layout.container_search;
	    }
    
    @Override
    public boolean hasSessionInfoBar() {
    	return false;
    }
}
