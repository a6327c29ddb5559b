/*
 * The default people page: it searches WhoData rows for the event, keeps the results for its
 * adapter, and opens the details screen for a tapped row. Its queryParams survive between
 * searches, so filters placed from outside, by FieldWhoList.openItem or setResultListener, stay in
 * effect; search only adds or removes the bookmark filter and the name filters. refresh clears
 * those params and detaches the callback.
 */
package com.velnevio.mydefaultpname.whoswho.ui.list;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.SectionedListableAdapter;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDao;
import com.velnevio.mydefaultpname.whoswho.WhoListFactory;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;
import java.util.Map;

public class WhoSearchPage implements ListDelegate {
	/**
	 * Set by createAdapter and read by openItem, so a page must display before an item can be
	 * opened.
	 */
	ListAdapter adapter = null;
	ListDelegateCallback callback = null;
	/**
	 * Visible within the package so that FieldWhoList can seed a new page's filters.
	 */
	QueryParams queryParams = new QueryParams();
	private List<WhoData> results = null;
	private ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);
	private Conference conference = null;
	private String label = null;
	
	public WhoSearchPage(Conference event, String label) {
		this.conference = event;
		this.label = label;
	}
	
	@Override
	public void refresh() {
		queryParams.reset();
		callback = null;
	}
	
	@Override
	public void openItem(Context context, int position) {
		ImageBinder.startActivityWithExtra(context, WhoDetailsActivity.class, "whoId",
						((WhoData)adapter.getItem(position)).getWhoID());
	}
	
	@Override
	public List search(CharSequence query, AbstractDao repository, boolean bookmarked) {
		queryParams.addEqualFilter("appEventID", conference.getEventId());
		if ( bookmarked) {
			queryParams.addEqualFilter("bookmarked", "1");
		} else {
			// Because the params persist, a bookmark filter left by an earlier search is removed
			// here when the flag is off.
			queryParams.getEqualFilters().remove("bookmarked");
		}
		
		// An empty query removes the name filters left by an earlier search but keeps the other
		// filters. For example, searching "smi" and then "" restores the full list within any
		// injected field filter.
		if ( !DefaultValues.isNotEmpty(query) ) {
			Map<String,String> filters = queryParams.getOrLikeFilters();
			filters.remove("firstName");
			filters.remove("lastName");
		}
		else {  
			queryParams.addOrLikeFilter("firstName", query.toString());
			queryParams.addOrLikeFilter("lastName", query.toString());
		}
		// The repository must be a WhoDao, or the cast throws.
		results = ((WhoDao) repository).findList(queryParams);
		return results;
	}

	@Override
	public void setResultListener(QueryParams requestor) {
		// Takes the caller's QueryParams object as its own, so later searches read and change the
		// caller's object.
		queryParams = requestor;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new SectionedListableAdapter<>(context, R.layout.presenter_row, 
				results, new WhoListFactory(conference, 33554434), 
				ImageLoaderFactory.forType(0), imageOptions);
		return adapter;
	}

	@Override
	public void setCallback(ListDelegateCallback callback) {
		this.callback = callback;
	}

	@Override
	public String getItemLabel(DelimitedFields field) {
		return label;
	}
	
	protected Conference getConference() {
		return conference;
	}
	
	@Override
	public boolean isSearchable() {
		// Field value lists are the only pages that are neither searchable nor filterable by
		// bookmark.
		return !(this instanceof FieldWhoList);
	}
	
	@Override
	public boolean hasBookmark() {
		return !(this instanceof FieldWhoList);
	}
}
