/*
 * Shows a searchable list of app users whose content comes from a swappable ListDelegate, chosen
 * through a footer radio filter. The filter factory maps each footer tag to a delegate. Searching,
 * adapter creation, item clicks and bookmark visibility all go through the current delegate. A
 * delegate can hand off to a nested one through onDelegateReady, which remembers one previous
 * delegate and hides the footer until back restores it. The chosen footer tag survives recreation
 * through the saved-instance bundle.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.ui.filter.AppUserFilterFactory;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;

import java.util.List;

public class AppUserSearchActivity extends BaseSearchActivity implements ListDelegateCallback, RadioGroup.OnCheckedChangeListener  {

	private AppUserDao userDao = null;
	 private FieldRow labelAdapter = null;
	
	private ListDelegate currentListSource = null;
	private ListDelegate previousListSource = null;
	
	private boolean favoritesOnly = false;
	
	private AppUserFilterFactory listSourceFactory = null;

	private FooterFilter footerController = null;

	private String selectedFooter = null;

	/**
	 * Sets up the page: list sources, user DAO and footer filter
	 */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
			// Load the incoming intent data
			favoritesOnly = getIntent().getBooleanExtra("favorites", false);
			// The factory and the initial filter 0 are set before super.onCreate, so
			// currentListSource is already non-null if the base setup calls methods that read it.
			listSourceFactory = new AppUserFilterFactory(getConference(), 
					  favoritesOnly,
					  new BoostAccess(EventScribeApplication.getAccountDetails().getRole(),
							  getConfigInfo().getEventJson().getBoostSettings()));
			currentListSource = listSourceFactory.createFilter("0");
			super.onCreate(savedInstanceState);
			// Restores the footer selection saved in onSaveInstanceState so the footer comes back
			// with the same choice.
			if (savedInstanceState != null) {
				selectedFooter = savedInstanceState.getString("selectedFooter");
			}
			userDao = new AppUserDao(getApplicationContext());
			
			FooterFilter.Builder builder = new FooterFilter.Builder(this);
			builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			builder.setTextColor(getConfigInfo().getNavFgColor());
			builder.setBackgroundColor(getConfigInfo().getNavBgColor());
			builder.setOnCheckedChangeListener(this);
			builder.setAnchor(findViewById(R.id.holder));
			builder.setParentGroup((ViewGroup)findViewById(R.id.default_search_layout));
			builder.setLabels(getConfigInfo().getAppUserFilterMap());
			builder.setSelectedValue(selectedFooter);
			footerController = builder.build();
			footerController.show();
	 }

	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("selectedFooter", selectedFooter);
		}
	 
	 @Override
		protected void initViews() {
		 labelAdapter = new FieldRow(getConfigInfo().getLabels());
			
			navigationMenu = MenuFactory.create(16, getConference());
			navigationMenu.setTitle(labelAdapter.getField(5));
			
			// register banner manager      
			BannerBinderFactory factory = new BannerBinderFactory(
					getAppInfo(), 
					getBannerAdapter(), 
					imageCache, 
					getTileManager());
			setBannerDisplay(factory.createBinder(BannerData.PEOPLE));
	 }
	 
	@Override
	public boolean hasBookmarkFilter() {
		return currentListSource.hasBookmark();
	}

	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	


	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	protected boolean hasSideIndex() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setSectionIndexEnabled(true);
	}

	@Override
	public List searchItems(CharSequence searchText) {
		// Delegates the search to the current list source, passing the inherited bookmarked flag.
		return currentListSource.search(searchText, userDao, bookmarked);
	}

	@Override
	public void displayItems(List items) {
		setListAdapter(currentListSource.createAdapter(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		currentListSource.refresh();
	}

	/**
	 * Opens the selected item through the current list source
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int index, long id) {
		currentListSource.openItem(this, index);
	}

	@Override
	public void onBackPressed() {
		boolean isSearchable = currentListSource.isSearchable();
		
		// Back first unwinds one nested delegate when the current source is searchable: with A
		// showing nested B, back returns to A and clears previous, so a second back leaves the
		// screen.
		if (isSearchable && previousListSource != null) {
			currentListSource = previousListSource;
			previousListSource = null;
			// The footer, hidden while the nested delegate showed, becomes visible again, and the
			// restored source gets this activity as its callback.
			footerController.setVisibility(View.VISIBLE);
			currentListSource.setCallback(this);
			runSearch(filterQuery);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDelegateReady(ListDelegate delegate) {
		// The old delegate's callback is detached before it is kept as previous; only one level is
		// kept, so any earlier previous is overwritten.
		currentListSource.setCallback(null);
		previousListSource = currentListSource;
		currentListSource = delegate;
		delegate.setCallback(this);
		footerController.setVisibility(View.GONE);
		if(currentListSource.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchText();
		runSearch(filterQuery);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		currentListSource.refresh();
		// Each footer radio button's tag is a String filter key; 0 is the default filter and also
		// drops any remembered delegate.
		String name = (String) group.findViewById(checkedId).getTag();
		currentListSource = listSourceFactory.createFilter(name);
		selectedFooter = name;
		if (name.equals("0")) {
			previousListSource = null;
		}
		currentListSource.setCallback(this);
		if(currentListSource.hasBookmark())
		{
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchText();
		runSearch(filterQuery);		
	}
}
