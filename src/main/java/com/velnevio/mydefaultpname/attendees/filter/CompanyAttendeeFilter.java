/*
 * Lists the distinct, non-empty company names among the event's attendees, sorted by locale
 * collation, in a letter-sectioned adapter. Opening a company creates a new attendee filter whose
 * query matches that company exactly, then passes it to the callback. search fills the companies
 * list that createAdapter wraps, and openItem reads the adapter, so they must be called in that
 * order with setCallback before openItem.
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

public class CompanyAttendeeFilter extends AttendeeFilter {

	private List<String> companies = null;

	/**
	 * The conference is stored here because openItem passes it to the filter it creates.
	 */
	public CompanyAttendeeFilter(Conference conference) {
		super(conference);
		this.conference = conference;
	}

	@Override
	public boolean isSearchable() {
		// Search and bookmarks are both off for this list.
		return false;
	}

	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public void openItem(Context context, int position) {
		String item = (String) adapter.getItem(position);

		ListDelegate filter = DefaultValues.createAppUserFilter("0", appEventId, conference);
		((AttendeeFilter) filter).setResultListener(new QueryParams().addEqualFilter("company", item));

        // The listener comes from setCallback and is null after refresh, which makes this call
        // throw.
        listener.onDelegateReady(filter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {
		// showOnlyBookmarked is unused and the query restarts from empty, so earlier filters never
		// carry over.
		query.reset();
		query.addEqualFilter("appEventID", appEventId);
		if (cs != null) {
			query.addLikeFilter("company", cs.toString());
		}

		// Selecting one distinct column yields one row per company, and empty names are excluded.
		List<AttendeeData> dl = ((AttendeeCache) attendeeCache).findList(query.addNotEqualFilter("company", "").addSelectColumns("company").setOrderByClause(String.format("%s COLLATE NOCASE", "company")).setDistinct(true));

		ArrayList<String> nl = new ArrayList<String>(dl.size());
		for (AttendeeData d : dl) {
			nl.add(d.getCompany());
		}
		companies = nl;

		// Sorted again with the default-locale collator, so the final order follows locale rules
		// rather than the query's case-insensitive order.
		Collections.sort(companies, Collator.getInstance());
		return companies;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, companies);
		return adapter;
	}
}
