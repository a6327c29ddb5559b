/*
 * Lists the distinct, non-empty city values among the event's attendees, sorted by the locale's
 * collation, in a letter-sectioned adapter. Tapping a city builds a new attendee filter pre-set to
 * that city and hands it to the callback. So search, createAdapter and setCallback must all run
 * before openItem. isSearchable and hasBookmark are inherited and return false for this class.
 */
package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.attendees.AttendeeCache;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityAttendeeFilter extends AttendeeFilter {

	private List<String> cities = null;	
	
	/**
	 * The super constructor does not store the conference, and openItem needs it for the new
	 * delegate.
	 */
	public CityAttendeeFilter(Conference conference) {
		super(conference);
		this.conference = conference;
	}
	
	@Override
	public void openItem(Context context, int position) {

		// Items here are the plain city strings collected by search.
		String item = (String) adapter.getItem(position);
		
		// The result is cast to AttendeeFilter below, so this factory must return one.
		ListDelegate filter = DefaultValues.createAppUserFilter("0", appEventId, conference);
		
		// The new delegate gets a fresh QueryParams with only the city match, so the search state
		// here and the opened list do not share one instance.
		((AttendeeFilter) filter).setResultListener(new QueryParams().addEqualFilter("city", item));
		
        // Throws if setCallback was never called or refresh cleared the listener.
        listener.onDelegateReady(filter);		

		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {

		// Each search starts from an empty query, and showOnlyBookmarked is never read.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		// Null text lists every city for the event.
		if (cs != null) {
			query.addLikeFilter("city", cs.toString());
		}
		
		// A distinct single-column select, so only getCity is read from each returned row.
		List<AttendeeData> dl = ((AttendeeCache) attendeeCache).findList(query.addNotEqualFilter("city", "").addSelectColumns("city").setOrderByClause("city").setOrderByClause(String.format("%s COLLATE NOCASE", "city")).setDistinct(true));
		
		ArrayList<String> nl = new ArrayList<String>(dl.size());
		for (AttendeeData d : dl) {
			nl.add(d.getCity());
		}
		cities = nl;
		
		// The collator re-sorts by locale rules, so accented and unaccented names sort together
		// rather than by raw character codes.
		Collections.sort(cities, Collator.getInstance());
		return cities;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, cities);
		return adapter;
	}
}
