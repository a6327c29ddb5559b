package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.utils.ImageBinder;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.ListDelegate;
import com.velnevio.mydefaultpname.activities.ListDelegateCallback;
import com.velnevio.mydefaultpname.adapters.GroupedListableAdapter;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.fields.DelimitedFields;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.PosterPresenterList;
import com.velnevio.mydefaultpname.presenters.PosterPresenterListItem;
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager;
import com.velnevio.stsevents.R;

import java.util.List;
import java.util.Map;

/**
 * Default filter that lists presenters for one event. Subclasses list cities, countries,
 * organizations or states and open a presenter list limited to the chosen value.
 */
public class BaseSpeakerFilter implements ListDelegate {
	protected String appEventId = null;
	ListAdapter adapter = null;
	ListDelegateCallback listener = null;
	
	QueryParams searchParams = new QueryParams();
	private PosterPresenterList results = null;	
	private ImageOptions imageCache = ImageBinder.createImageOptions(true, true, true);

	/**
	 * Bookmark filtering is not offered by this filter.
	 */
	@Override
	public boolean hasBookmark() {
		return false;
	}

	/**
	 * Reset the current set of search params, clear the reference to the
	 * callback object.
	 */
	@Override
	public void refresh() {
		// Clears both the params and the callback, so setCallback must be called again before
		// openItem can report to a screen.
		searchParams.reset();
		listener = null;
	}	
	
	/**
	 * Open the selected presenter.
	 */
	@Override
	public void openItem(Context context, int position) {
		PosterPresenterListItem item = (PosterPresenterListItem)adapter.getItem(position);
		ActivityNavigator.showPresenter(context, item.getHarvesterId());
	}

	/**
	 * Search the presenter database for presenters matching the set of
	 * params we currently have on file and the passed in constraint.
	 */
	@Override
	public List search(CharSequence constraint, AbstractDao presenter,
			boolean bookmark) {
		// Added on every search, so the event limit holds even when searchParams were passed in
		// from a drill-down filter.
		searchParams.addEqualFilter("appEventID", appEventId);
		
		// A non-empty constraint adds a search filter on every presenter search field; an empty
		// one removes those keys so an earlier text search stops applying.
		if (DefaultValues.isNotEmpty(constraint)) {
			for (int i = 0; i < PosterPresenterManager.getSearchFields().length; i++) {
				searchParams.addOrLikeFilter(PosterPresenterManager.getSearchFields()[i], 
						constraint.toString());
			}
		} else {
			Map<String, String> filters = searchParams.getOrLikeFilters();
			for (int i = 0; i < PosterPresenterManager.getSearchFields().length; i++) {
				filters.remove(PosterPresenterManager.getSearchFields()[i]);
			}
		}
		
		// The presenter argument must be a PosterPresenterManager or this cast throws.
		results = ((PosterPresenterManager) presenter).getSortedPresenters(searchParams);
		
		return results;
	}

	/**
	 * Replace the search params used by this filter.
	 */
	@Override
	public void setResultListener(QueryParams params) {
		searchParams = params;
	}

	/**
	 * Not supported by the main list of presenters.
	 */
	@Override
	public String getItemLabel(DelimitedFields field) {
		throw null;
	}

	/**
	 * Create a new ListAdapter for the screen using the list of search
	 * results we have.
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		// results comes from the last search, so search must run before createAdapter.
		adapter = new GroupedListableAdapter(context, R.layout.poster_presenter_row, results,
				4, 101, imageCache);
		return adapter;
	}

	/**
	 * We need a pointer to the current screen, so that the delegate
	 * returned knows which screen to update.
	 */
	@Override
	public void setCallback(ListDelegateCallback callback) {
		listener = callback;
	}

	/**
	 * Set the event ID used to limit searches.
	 */
	public void setFilterValue(String appEventId) {
		this.appEventId = appEventId;
	}
	
	/**
	 * True for every filter except the city filter.
	 */
	@Override
	public boolean isSearchable() {
		// Subclasses that override this ignore this check; only CitySpeakerFilter reaches it and
		// gets false.
		return !(this instanceof CitySpeakerFilter);
	}
}
