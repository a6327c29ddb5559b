/*
 * Supplies the attendee list for one event. search updates a QueryParams that is kept between
 * calls, runs it against the attendee cache, and keeps the sorted result. createAdapter wraps that
 * kept list in a sectioned adapter, and openItem reads the tapped attendee back from that adapter.
 * So search must run before createAdapter, and createAdapter before openItem. Subclasses reuse
 * these fields but list the distinct values of one column instead.
 */
package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.attendees.AttendeeCache;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeListItemFactory;
import com.velnevio.mydefaultpname.attendees.LastNameComparator;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ItemFactory;
import com.velnevio.mydefaultpname.listable.SectionedListableAdapter;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.stsevents.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class AttendeeFilter implements ListDelegate {

	/**
	 * Added as an equality filter on every search, and stays null until setFilterValue is called.
	 */
	protected String appEventId = null;
	protected Conference conference = null;
	/**
	 * Assigned only by createAdapter, and openItem reads from it, so it is null until an adapter
	 * exists.
	 */
	ListAdapter adapter = null;
	ListDelegateCallback listener = null;
	
	/**
	 * Lives across searches, so each search adds or removes its own entries rather than rebuilding
	 * it. setResultListener replaces it and refresh resets it.
	 */
	QueryParams query = new QueryParams();
	/**
	 * Result of the last search, which is also the list the adapter shows.
	 */
	private List<AttendeeData> attendees = null;
	private ImageOptions imageLoader = ImageBinder.createImageOptions(true, true, true);
	private ItemFactory<AttendeeData> listable = null;
	
	/**
	 * The row factory is built once, from the conference config, and reused by every adapter this
	 * filter creates.
	 */
	public AttendeeFilter(Conference currentConference) {
        // item flag used when the attendee's organisation is shown
        int flags = currentConference.getConfig().showAttendeeOrg() ? 1073741824 : 0;
		listable = new AttendeeListItemFactory(currentConference, flags);
	}
	
	@Override
	public void refresh() {
		// Dropping the callback means setCallback must be called again before a subclass's
		// openItem, which calls it, runs.
		query.reset();
		listener = null;
	}

	@Override
	public void openItem(Context context, int position) {
		AttendeeData at = (AttendeeData) adapter.getItem(position);
		Intent details = new Intent(context, AttendeeDetailsActivity.class);
		// Passing the attendee as an intent extra requires AttendeeData to be Serializable or
		// Parcelable.
		details.putExtra("attendeeData", at);
		context.startActivity(details);
	}

	@Override
	public List search(CharSequence cs, AbstractDao attendeeCache, boolean showOnlyBookmarked) {
		
		// Turning the toggle off removes the key, so a bookmarked filter from an earlier search
		// does not linger in the shared query.
		if (showOnlyBookmarked) {
			query.addEqualFilter("bookmarked", "1");
		} else {
			query.getEqualFilters().remove("bookmarked");
		}
		
		// Non-blank text is OR-matched with LIKE across six columns, so "par" could hit a first
		// name or a city. Blank text removes exactly those six entries and leaves any other
		// OR-like filters set by a caller.
		if(DefaultValues.isNotBlank(cs)) {
			String ss = cs.toString();
			query.addOrLikeFilter("firstName", ss);
			query.addOrLikeFilter("lastName", ss);
			query.addOrLikeFilter("company", ss);
			query.addOrLikeFilter("city", ss);
			query.addOrLikeFilter("state", ss);
			query.addOrLikeFilter("country", ss);
		} else {
			Map<String, String> orLikeFilters = query.getOrLikeFilters();
			orLikeFilters.remove("firstName");
			orLikeFilters.remove("lastName");
			orLikeFilters.remove("company");
			orLikeFilters.remove("city");
			orLikeFilters.remove("state");
			orLikeFilters.remove("country");
		}
		// Fixed conditions: this event only, case-insensitive last-name order, and no rows with an
		// empty first or last name or a deleted status.
		query.addEqualFilter("appEventID", appEventId).setOrderByClause(String.format("%s COLLATE NOCASE", "lastName")).addNotEqualFilter("lastName", "").addNotEqualFilter("firstName", "").addNotEqualFilter("status", AttendeeData.DELETED);
		// The cast requires the passed DAO to be an AttendeeCache, otherwise a ClassCastException
		// is thrown.
		attendees = ((AttendeeCache) attendeeCache).findList(query);
		Collections.sort(attendees,  new LastNameComparator());
		return attendees;
	}

	@Override
	public void setResultListener(QueryParams query) {
		// The next search adds its filters to this query, so a city or company match set by
		// another filter narrows the list.
		this.query = query;
	}
	
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new SectionedListableAdapter<AttendeeData>(context, R.layout.universal_attendee_row, attendees, listable, ImageLoaderFactory.forType(0), imageLoader);
		return adapter;
	}
	@Override
	public void setCallback(ListDelegateCallback fragment) {
		listener = fragment;
	}

	@Override
	public String getItemLabel(DelimitedFields field) {
		throw null;
	}

	public void setFilterValue(String appEvent) {
		appEventId = appEvent;
	}

	@Override
	public boolean isSearchable() {
		// Only the city subclass is excluded here; the other subclasses override this method
		// themselves.
		return !(this instanceof CityAttendeeFilter);
	}

	@Override
	public boolean hasBookmark() {
		return !(this instanceof CityAttendeeFilter);
	}
}
