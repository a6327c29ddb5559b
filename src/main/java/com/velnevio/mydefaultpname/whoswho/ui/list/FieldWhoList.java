/*
 * Lists the distinct non-blank values of one people column for the event, with the column chosen
 * by a numeric tag. Picking a value builds a fresh default people page, filters it by equality on
 * that column and passes it to the callback. search stores the value list that createAdapter later
 * wraps, so search must run first. The bookmark flag is ignored.
 */
package com.velnevio.mydefaultpname.whoswho.ui.list;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class FieldWhoList extends WhoSearchPage {
	private String fieldName = null;
	private List<String> names = null;
	
	/**
	 * Each accepted tag maps to one column, for example "4" to city; any other tag, including "0",
	 * throws an IllegalArgumentException.
	 */
	public FieldWhoList(Conference event, String tag, String label) {
		super(event, label);
		switch ( tag ) {
	        case "1": fieldName = "country"; break;
	        case "2": fieldName = "state"; break;
	        case "8": fieldName = "organization"; break;
	        case "4": fieldName = "city"; break;
	        case "16": fieldName = "credentials"; break;
	        case "32": fieldName = "c1"; break;
	        case "64": fieldName = "c2"; break;
	        case "128": fieldName = "c3"; break;
	        case "256": fieldName = "c4"; break;
	        case "512": fieldName = "c5"; break;
	        case "1024": fieldName = "c6"; break;
	        case "2048": fieldName = "c7"; break;
	        case "4096": fieldName = "c8"; break;
	        case "8192": fieldName = "c9"; break;
	        case "16384": fieldName = "c10"; break;
	        default: throw new IllegalArgumentException("Field type not mapped: " + tag);
	    }
	}
	
	@Override
	public void openItem(Context context, int position) {
		// The adapter's items are the String values from names, so the cast holds.
		String field = (String) adapter.getItem(position);
		
		// Hand this page's field filter to a fresh page
		ListDelegate page = UiHelper.createWhoPage("0", getConference(), 
				getConference().getConfig().getWhosWhoLabel());
		
		// The new page's own filters are replaced with just the chosen value; this page's filters
		// are left alone.
		((WhoSearchPage)page).queryParams.reset();
		((WhoSearchPage)page).queryParams.addEqualFilter(fieldName, field);
		
		// Needs a callback set through setCallback beforehand; refresh sets it back to null.
		callback.onDelegateReady(page);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence query, AbstractDao repository, boolean bookmarked) {
		// Unlike the parent's search, this one starts from empty params each time.
		queryParams.reset();
		
		queryParams.addEqualFilter("appEventID", getConference().getEventId());
		// A null query lists all values; a non-null query, even an empty one, adds a LIKE filter.
		if ( query != null ) { queryParams.addLikeFilter(fieldName, query.toString()); }
		queryParams.setDistinct(true);
		queryParams.addSelectColumns(fieldName);
		queryParams.addOrderColumn(fieldName);
		// Rows with an empty value in the column are left out, so the list holds no blank entries.
		queryParams.addNotEqualFilter(fieldName, "");
		
		List<WhoData> items = repository.findList(queryParams);

		names = new ArrayList<>();
		
		for (WhoData data : items) {
			names.add(data.getCol(fieldName));
		}
		
		return names;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		// names is still null if search has not run yet.
		adapter = new LetterSectionAdapter(context, 
				R.layout.menu_list_row, names);
		return adapter;
	}
}
