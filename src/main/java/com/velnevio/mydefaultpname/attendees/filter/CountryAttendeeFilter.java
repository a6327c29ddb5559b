/*
 * Builds the list of distinct, non-empty countries among the event's attendees, sorted by locale
 * collation, in a letter-sectioned adapter. A tapped country produces a new attendee filter
 * restricted to that country, which the callback receives. The countries field set by search is
 * what createAdapter shows and what openItem indexes, so search comes first, then createAdapter,
 * then openItem, with setCallback done beforehand.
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

public class CountryAttendeeFilter extends AttendeeFilter {

	private List<String> countries = null;
	
	/**
	 * The field is set here since the base constructor leaves it null and openItem needs it.
	 */
	public CountryAttendeeFilter(Conference conference) {
		super(conference);
		this.conference = conference;
	}
	@Override
	public boolean isSearchable() {
		return false;
	}
	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public void openItem(Context context, int position) {
		// The position indexes the countries list from the last search.
		String item = (String) adapter.getItem(position);

		ListDelegate filter = DefaultValues.createAppUserFilter("0", appEventId, conference);

		// A fresh QueryParams carries only the country match, keeping this filter's search query
		// to itself.
		((AttendeeFilter) filter).setResultListener(new QueryParams().addEqualFilter("country", item));
		
        // Needs setCallback first, because refresh sets the listener back to null.
        listener.onDelegateReady(filter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {
		// The query is reset on every call, and the bookmark argument is ignored.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		// A null text leaves out the LIKE filter, so every country of the event is listed.
		if (cs != null) {
			query.addLikeFilter("country", cs.toString());
		}
		
		// A distinct select on the country column alone, so each row carries only a usable country
		// value.
		List<AttendeeData> dl = ((AttendeeCache) attendeeCache).findList(query.addNotEqualFilter("country", "").addSelectColumns("country").addOrderColumn("country").setOrderByClause(String.format("%s COLLATE NOCASE", "country")).setDistinct(true));
		
		ArrayList<String> nl = new ArrayList<String>(dl.size());
		for (AttendeeData d : dl) {
			nl.add(d.getCountry());
		}
		countries = nl;
		
		// The default-locale collator gives the final order, so names differing only in case or
		// accents sort together.
		Collections.sort(countries, Collator.getInstance());
		return countries;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, countries);
		return adapter;
	}
}
