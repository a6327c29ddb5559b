package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.stsevents.R;

import java.util.List;

public class OrganizationSpeakerFilter extends BaseSpeakerFilter {
	private List<String> items = null;
	
	/**
	 * Find all organizations for presenters in the given event ID.
	 */
	@Override
	public List search(CharSequence constraint, AbstractDao presenter,
			boolean bookmark) {
		// Reset each search so no earlier constraint or handed-over filter carries over.
		searchParams.reset();
		searchParams.addEqualFilter("appEventID", appEventId);
		
		// Only null skips the like filter; an empty string still adds one on
		// presenterOrganization.
		if (constraint != null) {
			searchParams.addLikeFilter("presenterOrganization", constraint.toString());
		}
		
		items = ((PosterPresenterManager) presenter).getOrganizations(searchParams);
		
		return items;
	}

	/**
	 * Uses the adapter for all 'standard' search results.
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, items);
		
		return adapter;
	}
	
	/**
	 * Like countries and cities, this filter is not searchable.
	 */
	@Override
	public boolean isSearchable() {
		return false;
	}

	/**
	 * For the given position, find the organization name and then the list of
	 * all speakers that are to be found in that organization.  This creates a 
	 * fresh set of search params instead of adding to the ones we have.
	 */
	@Override
	public void openItem(Context context, int position) {
		final String filterValue = (String)adapter.getItem(position);
		
		// The default presenter filter is reused for presenters of the chosen organization.
		ListDelegate delegate = DefaultValues.createPosterFilter("0", appEventId);
		
		// A separate params object means a later search here cannot clear the delegate's
		// organization filter; the event limit is added again when the delegate searches.
		QueryParams params = new QueryParams();
		params.addEqualFilter("presenterOrganization", filterValue);
		
		((BaseSpeakerFilter) delegate).searchParams = params;
		
		// Fails if no callback is set, for example after refresh.
		listener.onDelegateReady(delegate);
	}
}
