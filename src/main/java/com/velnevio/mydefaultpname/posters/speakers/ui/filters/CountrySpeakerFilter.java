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

public class CountrySpeakerFilter extends BaseSpeakerFilter {
	private List<String> items = null;

	/**
	 * Use the adapter for a list with letter sections.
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
	 * Find all countries assigned to presenters in this particular event.
	 */
	@Override
	public List search(CharSequence constraint, AbstractDao presenter,
			boolean bookmark) {
		// Reset each time so an earlier country constraint or a handed-over filter does not
		// remain.
		searchParams.reset();
		searchParams.addEqualFilter("appEventID", appEventId);
		
		// Only null skips the like filter; an empty constraint still adds one on country.
		if (constraint != null) {
			searchParams.addLikeFilter("country", constraint.toString());
		}
		
		items = ((PosterPresenterManager) presenter).getCountries(searchParams);
		
		return items;
	}

	/**
	 * Like the cities filter get the country name at 'position' and then
	 * find all presenters in this event from that country.
	 */
	@Override
	public void openItem(Context context, int position) {
final String filterValue = (String)adapter.getItem(position);
		
		// The default presenter filter becomes the list of presenters from the chosen country.
		ListDelegate delegate = DefaultValues.createPosterFilter("0", appEventId);
		
		// Only the new delegate's own params get the chosen country, so this filter's next search
		// leaves them alone.
		((BaseSpeakerFilter) delegate).searchParams.addEqualFilter("country", filterValue);
		
		// Fails if no callback is set, for example after refresh.
		listener.onDelegateReady(delegate);
	}
}
