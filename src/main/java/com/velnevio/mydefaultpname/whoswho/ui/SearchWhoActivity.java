/*
 * Drives the people search screen by handing its work to a swappable ListDelegate page. The page
 * does the search, builds the adapter and opens items, while the activity supplies the query, the
 * bookmark flag and the title. Choosing a footer radio button replaces the page. A page that opens
 * another page calls onDelegateReady, which keeps the old page in previousList so the back key can
 * return to it. currentList is assigned before super.onCreate, so the overrides that dereference
 * it already find a page.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.whoswho.WhoDao;
import com.velnevio.stsevents.R;

import java.util.List;

public class SearchWhoActivity extends BaseSearchActivity 
							   implements ListDelegateCallback, RadioGroup.OnCheckedChangeListener {
	private WhoDao whoRepository = null;
	private ListDelegate currentList = null;
	private ListDelegate previousList = null;
	
	@Override
	public List searchItems(CharSequence query) {
		// bookmarked is an inherited field that holds the bookmark filter state.
		return currentList.search(query, whoRepository, bookmarked);	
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
	public boolean hasBookmarkFilter() {
		return currentList.hasBookmark();
	}
	
	@Override
	public void displayItems(List items) {
		// The items argument is not used; the page builds its adapter from the results it stored
		// during its own search.
		setListAdapter(currentList.createAdapter(this));
	}
	
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle(currentList.getItemLabel(null));
		
		setBannerDisplay(new BannerBinderFactory(
				getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
		.createBinder(BannerData.PEOPLE));
	}
	
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// The back key leaves the screen when the current page is a field list, which is not
		// searchable, or when no earlier page is kept. Otherwise the previous page is restored and
		// searched again with the current filter text.
		if ( !currentList.isSearchable() || previousList == null ) {
			super.onBackPressed();
		}
		else {
			currentList = previousList;
			currentList.setCallback(this);
			runSearch(filterQuery);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		// Clears the outgoing page's query params and detaches its callback before it is replaced.
		currentList.refresh();
		
		RadioButton button = (RadioButton) radioGroup.findViewById(id);
		// The radio button's tag holds the page code that createWhoPage receives, for example "1",
		// which FieldWhoList maps to the country column.
		String field = (String) button.getTag();
		currentList = UiHelper.createWhoPage(field, getConference(), 
				button.getText().toString());
		// Code "0" is the same page that onCreate builds, so no earlier page is kept for the back
		// key.
		if (field.equals("0"))
			previousList = null;
		
		currentList.setCallback(this);
		
		// The title is set only when an action bar is present.
		if (getSupportActionBar() != null) {
			setTitleText(currentList.getItemLabel(null));
		}
		
		if (currentList.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		runSearch(filterQuery);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		currentList = UiHelper.createWhoPage("0", getConference(), 
				getConference().getConfig().getWhosWhoLabel());
		
		super.onCreate(savedInstanceState);

		whoRepository = new WhoDao(getApplicationContext(), getConference());
		
		// The footer filter is built only when the config lists filters, and its radio group
		// reports selections to onCheckedChanged.
		if (DefaultValues.isNotEmpty(getConfigInfo().getWhosWhoFilters())) {
			FooterFilter.Builder builder = new FooterFilter.Builder(this);
			builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			builder.setTextColor(getConfigInfo().getNavFgColor());
			builder.setBackgroundColor(getConfigInfo().getNavBgColor());
			builder.setOnCheckedChangeListener(this);
			builder.setAnchor(findViewById(R.id.holder));
			builder.setParentGroup((ViewGroup) findViewById(R.id.default_search_layout));
			builder.setLabels(getConfigInfo().getWhoFilterMap());
			FooterFilter filter = builder.build();
			filter.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentList.refresh();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			currentList.openItem(this, pos);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setSectionIndexEnabled(true);
	}

	@Override
	public void onDelegateReady(ListDelegate delegate) {
		currentList.setCallback(null);
		previousList = currentList;
		currentList = delegate;
		delegate.setCallback(this);
		
		if (currentList.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		runSearch(filterQuery);
	}
}
