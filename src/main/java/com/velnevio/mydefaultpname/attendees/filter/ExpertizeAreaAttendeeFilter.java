/*
 * Lists the distinct, non-empty expertizeArea values of the event's attendees, collated for the
 * current locale, in a letter-sectioned adapter. Choosing a value hands the callback a new
 * attendee filter limited to that expertizeArea. search must fill the list before createAdapter,
 * and openItem depends on both the adapter and a callback set through setCallback.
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

public class ExpertizeAreaAttendeeFilter extends AttendeeFilter {

	private List<String> expertizeAreas = null;
	
	/**
	 * Keeps the conference for openItem, since the base constructor does not assign this field.
	 */
	public ExpertizeAreaAttendeeFilter(Conference conference) {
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
		String value = (String) adapter.getItem(position);
		ListDelegate filter = DefaultValues.createAppUserFilter("0", appEventId, conference);
		((AttendeeFilter) filter).setResultListener(new QueryParams().addEqualFilter("expertizeArea", value));
        // Fails if no callback is set, for example after refresh cleared it.
        listener.onDelegateReady(filter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {
		// Every search rebuilds the query from empty, and showOnlyBookmarked is not consulted.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		// Text narrows with a LIKE match, while null keeps all values.
		if (cs != null) {
			query.addLikeFilter("expertizeArea", cs.toString());
		}
		
		// Only the expertizeArea column is selected, distinct, with empty values excluded.
		List<AttendeeData> dl = ((AttendeeCache) attendeeCache).findList(query.addNotEqualFilter("expertizeArea", "").addSelectColumns("expertizeArea").setOrderByClause(String.format("%s COLLATE NOCASE", "expertizeArea")).setDistinct(true));
		
		ArrayList<String> nl = new ArrayList<String>(dl.size());
		for (AttendeeData d : dl) {
			nl.add(d.getExpertizeArea());
		}
		expertizeAreas = nl;
		
		// Final order comes from the locale collator rather than the query's case-insensitive
		// order.
		Collections.sort(expertizeAreas, Collator.getInstance());
		return expertizeAreas;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, expertizeAreas);
		return adapter;
	}

}
