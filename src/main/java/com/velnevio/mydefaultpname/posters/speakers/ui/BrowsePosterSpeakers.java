/*
 * Lists an event's poster presenters through a swappable ListDelegate kept in currentFilter, to
 * which searchItems, displayItems, hasBookmarkFilter and onItemClick all forward. When presenter
 * filters are configured, a footer radio group replaces the delegate in onCheckedChanged. A
 * delegate that drills into one value hands a new delegate to onDelegateReady, which keeps the old
 * one in previousFilter so back can return to it.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.stsevents.R;

import java.util.List;

/** A screen for browsing all presenters in the app. */
public class BrowsePosterSpeakers extends BaseSearchActivity 
implements ListDelegateCallback, RadioGroup.OnCheckedChangeListener {

	private FieldRow labels = null;
	
	private PosterPresenterManager presenter = null;
	private ListDelegate currentFilter = null;
	private ListDelegate previousFilter = null;
	private String selectedTag = null;
	
	@Override
	protected void initViews() {
		labels = new FieldRow(getConfigInfo().getLabels());
		
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle(labels.getAcronym(4));

		setBannerDisplay(new BannerBinderFactory(
				getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
				.createBinder(BannerData.PEOPLE));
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
	public void displayItems(List items) {
		// The items argument is not used; the delegate builds its adapter from the results it
		// stored during its own last search.
		setListAdapter(currentFilter.createAdapter(this));
	}
	
	@Override
	public List searchItems(CharSequence constraint) {
		// The presenter manager is passed as the DAO, and each delegate casts it back to
		// PosterPresenterManager.
		return currentFilter.search(constraint, presenter, bookmarked);
	}
	
	@Override
	public boolean hasBookmarkFilter() {
		return currentFilter.hasBookmark();
	}
	
    /**
     * Set up this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any call into the forwarding methods during base
        // setup finds a delegate; tag "0" is the default presenter filter.
        currentFilter = DefaultValues.createPosterFilter("0", getConference().getEventId()); 
    	super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
        	// The restored tag is only handed to the footer builder below, so that button is
        	// preselected.
        	selectedTag = savedInstanceState.getString("selectedFooter");
        }
    	presenter = new PosterPresenterManager(getApplicationContext(), getConference());
    	
        // Footers
        if (DefaultValues.isNotEmpty(getConfigInfo().getPosterPresenterFilters())) {
        	FooterFilter.Builder builder = new FooterFilter.Builder(this);
        	builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        	builder.setTextColor(getConfigInfo().getNavFgColor());
        	builder.setBackgroundColor(getConfigInfo().getNavBgColor());
        	builder.setOnCheckedChangeListener(this);
        	builder.setAnchor(findViewById(R.id.holder));
        	builder.setParentGroup((ViewGroup)findViewById(R.id.default_search_layout));
        	builder.setLabels(getConfigInfo().getPosterPresenterFilterMap());
        	builder.setSelectedValue(selectedTag);
        	FooterFilter filter = builder.build();
        	filter.show();
        }     	
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Resets the delegate's search params and drops its reference to this screen.
    	currentFilter.refresh();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	setSectionIndexEnabled(true);
    }
	
    /**
     * Open the presenter for the item that was just selected.
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is resolved against the adapter that the delegate itself created.
		currentFilter.openItem(this, position);
	}
	
	/**
	 * Saves the selected footer so it can be restored later.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("selectedFooter", selectedTag);
	}

	/**
	 * Determines which new filter to apply to the list of items.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Releases the outgoing delegate's callback and params before it is replaced.
		currentFilter.refresh();
		
		String tag = (String)group.findViewById(checkedId).getTag();
		currentFilter = DefaultValues.createPosterFilter(tag, getConference().getEventId());
		
		// Choosing the default tag clears the back history; other tags keep previousFilter.
		if ("0".equals(tag)) {
			previousFilter = null;
		}
		selectedTag = tag;
		
		// Without the callback, a drill-down openItem could not reach onDelegateReady.
		currentFilter.setCallback(this);
		
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		// Clearing the text first means the new delegate's first search is unconstrained.
		clearSearchText();
		runSearch(filterQuery);
	}

	/**
	 * Restore the previous filter if the current one allows it and there is
	 * one; otherwise fall back to the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		// For example, picking a country gives a searchable presenter delegate with the country
		// list kept as previousFilter, so back restores the country list. From the country list
		// itself, back leaves the screen.
		if (currentFilter.isSearchable() && previousFilter != null) {
			currentFilter = previousFilter;
			// Cleared so only one step back is possible.
			previousFilter = null;
			currentFilter.setCallback(this);
			
			runSearch(filterQuery);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Switches to the given delegate, remembering the current one so the
	 * back button can return to it.
	 */
	@Override
	public void onDelegateReady(ListDelegate delegate) {
		// Detached before being kept; the callback is set again if back restores it.
		currentFilter.setCallback(null);
		previousFilter = currentFilter;
		currentFilter = delegate;
		currentFilter.setCallback(this);
		
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		runSearch(filterQuery);
	}
}
