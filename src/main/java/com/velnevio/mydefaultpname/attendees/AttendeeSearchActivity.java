/*
 * Runs the searchable attendee list screen, with a bookmark filter, a side index and a people
 * banner. Searching, building the adapter and opening items are all handed to whichever
 * ListDelegate is current. The footer's radio buttons swap in a delegate built by
 * DefaultValues.createAppUserFilter from a category key. A delegate can also hand over a follow-on
 * delegate through onDelegateReady, which keeps the old one as previousSearch. Back then returns
 * to that earlier delegate instead of leaving the screen, as long as the current one is
 * searchable.
 */
package com.velnevio.mydefaultpname.attendees;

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
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttendeeSearchActivity extends BaseSearchActivity implements ListDelegateCallback, RadioGroup.OnCheckedChangeListener{

    /**
     * Created in onCreate from the application context and passed into each search, so the
     * delegates query the stored attendees.
     */
    AttendeeCache attendeeCache = null;

	private ListDelegate currentSearch = null;
    /**
     * Target for Back: set when onDelegateReady switches delegates, and cleared when the default
     * category "0" is chosen.
     */
    private ListDelegate previousSearch = null;
    
    @Override
	public boolean hasSessionInfoBar() {
		return false;
	}
    @Override
    public boolean hasSearchBox() {
    	return true;
    }
    @Override
    public boolean hasBookmarkFilter() {
    	return true;
    }
    @Override
    protected boolean hasSideIndex() {
        return true;
    }
	
    @Override
    public List searchItems(CharSequence toSearch) {
    	return currentSearch.search(toSearch, this.attendeeCache, this.bookmarked);
    }

	@Override
	public void displayItems(List toDisplay) {
		setListAdapter(currentSearch.createAdapter(this));
	}

    @Override
    protected void initViews() {
        // The same index, 16, picks both the menu from MenuFactory and its title from the
        // configured labels.
        DelimitedFields rowRawFields = new FieldRow(getConfigInfo().getLabels());
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(rowRawFields.getField(16));
        
        BannerBinderFactory factory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
        this.setBannerDisplay(factory.createBinder(BannerData.PEOPLE));
    }
    @Override
    public void onBackPressed() {
    	// Back goes to the earlier delegate only when the current one is searchable and an earlier
    	// one was saved. The callback is then reattached and the current query is run again.
    	if (currentSearch.isSearchable() && this.previousSearch != null) {
    		currentSearch = previousSearch;
            currentSearch.setCallback(this);
    		runSearch(filterQuery);
    	} else {
    		super.onBackPressed();
    	}
    }
    
 // Here we handle items in the search rows
 	@Override
 	public void onCheckedChanged(RadioGroup group, int checkedId) {
 		// The outgoing delegate is refreshed before it is replaced. The checked button's tag is
 		// the category key that picks the new delegate.
 		currentSearch.refresh();
 		View clickedButton = group
 				.findViewById(checkedId);
 		String category = (String) clickedButton.getTag();

 		currentSearch = DefaultValues.createAppUserFilter(category, getConference().getEventId(), getConference());
        // Key "0" is the default name list set up in onCreate, so choosing it drops the Back
        // target.
        if (category.equals("0")) this.previousSearch = null;
        currentSearch.setCallback(this);
 		
        // Bookmark filter visibility follows whether the new delegate supports bookmarks. The
        // search text is cleared before the query runs, so the new category starts unfiltered.
        if (currentSearch.hasBookmark()) this.showBookmarkFilter();
        else this.hideBookmarkFilter();
        
        this.clearSearchText();
        runSearch(filterQuery);
 	}
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are assigned before super.onCreate, so attendeeCache and currentSearch are
		// already set when the base class's creation code runs.
		this.attendeeCache = new AttendeeCache(this.getApplicationContext());
        this.currentSearch = DefaultValues.createAppUserFilter("0", getConference().getEventId(), getConference());
		super.onCreate(savedInstanceState);
		// Show the filter footer if the config enables any attendee category
		Boolean filterVisible = false;
		if (getConfigInfo().showAttendeeCity()) {
			filterVisible = true;
		}

		if (getConfigInfo().showAttendeeCountry()) {
			filterVisible = true;
		}

		if (getConfigInfo().showAttendeeOrg()) {
			filterVisible = true;
		}
		if (getConfigInfo().showAttendeeState()) {
			filterVisible = true;
		}
		if (getConfigInfo().showAttendeeSpecialty()) {
			filterVisible = true;
		}

		if (filterVisible) {
			// The footer is anchored to the holder view inside the default search layout and
			// styled from the nav colours and home screen version. Choices are reported back to
			// onCheckedChanged.
			FooterFilter.Builder filterBuilder = new FooterFilter.Builder(this);
	        filterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
	        filterBuilder.setTextColor(getConfigInfo().getNavFgColor());
	        filterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
	        filterBuilder.setOnCheckedChangeListener(this);
	        filterBuilder.setAnchor(this.findViewById(R.id.holder));
	        filterBuilder.setParentGroup((ViewGroup) this.findViewById(R.id.default_search_layout));

	        // LinkedHashMap keeps the pairs in the order they are added: name, then organisation,
	        // city, state, country and specialty, as each is enabled.
	        Map<String, String> labels = new LinkedHashMap<String, String>();

		// Entries come in pairs: the filter key followed by its label
		List<String> keyWords=  new ArrayList<String>(6);
			// The name A-Z entry under key "0" is always offered; each other category appears only
			// when its config switch is on.
			keyWords.add("0");
			keyWords.add(getString(R.string.nameaz));
		if (getConfigInfo().showAttendeeOrg()) {
			keyWords.add("8");
			keyWords.add(getString(R.string.orgaz));
		}
		if (getConfigInfo().showAttendeeCity()) {
			keyWords.add("4");
			keyWords.add(getString(R.string.city));
		}
		if (getConfigInfo().showAttendeeState()) {
			keyWords.add("2");
			keyWords.add(getString(R.string.state));
		}
		if (getConfigInfo().showAttendeeCountry()) {
			keyWords.add("1");
			keyWords.add(getString(R.string.country));
		}
		if (getConfigInfo().showAttendeeSpecialty()) {
			keyWords.add("16");
			keyWords.add(getString(R.string.specialty));
		}
			// Even indexes hold keys and the following entry holds the label, both trimmed. Pairs
			// are always added together, so the count is even and i + 1 stays in range. With org
			// and city enabled, for example, the six entries give keys "0", "8" and "4".
			for (int i = 0; i < keyWords.size(); i++) {
		 		try{
				if (i % 2 == 0) {
				labels.put(keyWords.get(i).trim(), keyWords.get(i + 1).trim());
				}
		 		} catch (ArrayIndexOutOfBoundsException e) {
		 			break;
		 		}
			}
	        filterBuilder.setLabels(labels);
	        filterBuilder.build().show();
		}
	}
    
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		// Opening is delegated too, so the same position can mean a different record depending on
		// which delegate is current.
		currentSearch.openItem(this, position);
	}
    @Override
    protected void onResume() {
        super.onResume();
        this.setSectionIndexEnabled(true);
    }
	
	// ListDelegateCallback Methods
	@Override
	public void onDelegateReady(ListDelegate newDelegate) {
        // The old delegate is detached before it becomes the Back target, so it no longer calls
        // into this activity. The new delegate is then attached and sets the bookmark filter and a
        // fresh search.
        currentSearch.setCallback(null);
        previousSearch = currentSearch;
        
        currentSearch = newDelegate;
        newDelegate.setCallback(this);
        
        if (currentSearch.hasBookmark()) this.showBookmarkFilter();
        else this.hideBookmarkFilter();
        
		this.clearSearchText();
		runSearch(filterQuery);
	}
}
