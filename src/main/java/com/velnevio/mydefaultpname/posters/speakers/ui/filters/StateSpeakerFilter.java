package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.adapters.LetterSectionAdapter;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.stsevents.R;

import java.util.List;

public class StateSpeakerFilter extends BaseSpeakerFilter {
	private List<String> items = null;
	
	/**
	 * Find all states that apply to presenters in a given event.
	 */
	@Override
	public List search(CharSequence constraint, AbstractDao presenter,
			boolean bookmark) {
		// Reset each search so earlier constraints or handed-over filters do not remain.
		searchParams.reset();
		searchParams.addEqualFilter("appEventID", appEventId);
		
		// Only null skips the like filter; an empty string still adds one on state.
		if (constraint != null) {
			searchParams.addLikeFilter("state", constraint.toString());
		}
		
		items = ((PosterPresenterManager) presenter).getStates(searchParams);
		
		return items;
	}

	/**
	 * Use the adapter for all 'standard' search lists.
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, items);
		
		return adapter;
	}
	
	/**
	 * This filter is not searchable.
	 */
	@Override
	public boolean isSearchable() {
		return false;
	}

	/**
	 * Get the state at 'position' and then find all presenters in that state.
	 */
	@Override
	public void openItem(Context context, int position) {
		final String filterValue = (String)adapter.getItem(position);
		
		// The default presenter filter is reused for presenters in the chosen state.
		ListDelegate delegate = DefaultValues.createPosterFilter("0", appEventId);
		
		// Only the new delegate's own params get the chosen state, so this filter's next search
		// leaves them alone.
		((BaseSpeakerFilter) delegate).searchParams.addEqualFilter("state", filterValue);
		
		// Fails if no callback is set, for example after refresh.
		listener.onDelegateReady(delegate);
	}
}
