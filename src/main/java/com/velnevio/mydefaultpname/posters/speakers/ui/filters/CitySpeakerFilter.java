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

public class CitySpeakerFilter extends BaseSpeakerFilter {
	private List<String> items = null;
	
	/**
	 * Returns the list of all cities in the database for a given
	 * appEventID.
	 */
	@Override
	public List search(CharSequence constraint, AbstractDao presenter,
			boolean bookmark) {
		
		// Params are reset each search so the city filter and an earlier constraint do not pile
		// up.
		searchParams.reset();
		searchParams.addEqualFilter("appEventID", appEventId);
		
		// Only a null constraint skips the like filter; an empty string is still added as a like
		// filter.
		if (constraint != null) {
			searchParams.addLikeFilter("city", constraint.toString());
		}
		
		items = ((PosterPresenterManager) presenter).getCities(searchParams);
		
		return items;
	}

	/**
	 * Use the adapter for creating a 'standard' list with letter sections.
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new LetterSectionAdapter(context, R.layout.menu_list_row, items);
		
		return adapter;
	}
	
	/**
	 * Get the city at the passed in position, reset the search params to
	 * that city, and hand a new base presenter filter using those params
	 * to the callback.
	 */
	@Override
	public void openItem(Context context, int position) {
		final String filterValue = (String)adapter.getItem(position);
		
		// The default "0" filter is reused as the presenter list for the chosen city.
		ListDelegate delegate = DefaultValues.createPosterFilter("0", appEventId);
		
		// Only the new delegate's own params get the chosen city, so this filter's next search
		// leaves them alone.
		((BaseSpeakerFilter) delegate).searchParams.addEqualFilter("city", filterValue);
		
		// listener is set by setCallback; after refresh it is null and this call throws.
		listener.onDelegateReady(delegate);
	}
}
