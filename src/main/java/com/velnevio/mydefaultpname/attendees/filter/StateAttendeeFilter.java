/*
 * Collects the distinct, non-empty state values of the event's attendees, sorts them with the
 * locale collator and shows them in a letter-sectioned adapter. openItem turns the tapped state
 * into a new attendee filter whose query requires that state, and passes it on through the
 * callback. search must fill states before createAdapter wraps them, and openItem needs the
 * adapter and a callback from setCallback.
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

public class StateAttendeeFilter extends AttendeeFilter {

	private List<String> states = null;

	/**
	 * The conference must be kept here, since the base constructor does not store it and openItem
	 * needs it.
	 */
	public StateAttendeeFilter(Conference conference) {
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
		// The item is a state string from the list built by the last search.
		String item = (String) adapter.getItem(position);

		ListDelegate filter = DefaultValues.createAppUserFilter("0", appEventId, conference);

		// A fresh QueryParams carries only the state match, keeping this filter's search query
		// to itself.
		((AttendeeFilter) filter).setResultListener(new QueryParams().addEqualFilter("state", item));

		// The listener is null until setCallback is called, and again after refresh.
		listener.onDelegateReady(filter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {
		// Starting from an empty query each time, so the bookmark argument has no effect.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		// A null text lists all states of the event, and otherwise a LIKE filter narrows them.
		if (cs != null) {
			query.addLikeFilter("state", cs.toString());
		}

		// One distinct column is selected, so duplicate states collapse to a single row.
		List<AttendeeData> dl = ((AttendeeCache) attendeeCache).findList(query.addNotEqualFilter("state", "").addSelectColumns("state").setOrderByClause(String.format("%s COLLATE NOCASE", "state")).setDistinct(true));

		ArrayList<String> nl = new ArrayList<String>(dl.size());
		for (AttendeeData d : dl) {
			nl.add(d.getState());
		}
		states = nl;

		// Re-sorted with the default-locale collator, which decides the final displayed order.
		Collections.sort(states, Collator.getInstance());
		return states;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, states);
		return adapter;
	}
}
