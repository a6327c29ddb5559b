package com.velnevio.mydefaultpname.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import com.velnevio.mydefaultpname.utils.ImageBinder;

/**
 * Base for list screens whose contents come from a background search; subclasses supply the query
 * logic through searchItems and the rendering through displayItems.
 */
public abstract class BaseSearchActivity extends BaseActivity
	implements AdapterView.OnItemClickListener {

	// Options
	protected boolean bookmarked = false;
	protected ImageView bookmarkFilter = null;
	protected CharSequence filterQuery = null;

	/**
	 * Holds only the newest search; runSearch cancels the one before it so an older result cannot
	 * overwrite a newer one.
	 */
	SearchTask searchTask = null;
	/**
	 * Scroll position saved in onPause or from the bundle, applied once after the next results
	 * arrive and then set back to null.
	 */
	Parcelable savedListState = null;

	private ListView listView;
	private EditText searchBox = null;
	private LinearLayout searchHolder;
	@SuppressLint("UseSparseArrays")
	public LinkedHashMap<String,String> valueMap = new LinkedHashMap<String,String>();
	private View sideIndexHolder = null;
	private int sectionCount;

	/**
	 * Returns the list's adapter, unwrapped from any header view adapter
	 * @return ListAdapter
	 */
	protected ListAdapter getDataAdapter() {
		// Once a header view is added (the session info bar), the list wraps the real adapter in a
		// HeaderViewListAdapter, so callers that cast to SectionIndexer need the unwrapped one.
		ListAdapter adapter = getListView().getAdapter();

		if (adapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		} else {
			return adapter;
		}
	}
	
	protected ListView getListView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}
		
		// Attaches this activity as the click listener on first access, so any path that fetches
		// the list also wires up item clicks.
		if (listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		
		return listView;
	}
	/**
	 * Returns the EditText box used for searching
	 * @return
	 */
	protected EditText getSearchBox() {
		if(searchBox==null) {
			searchBox = (EditText) findViewById(R.id.search_box);
		}
			return searchBox;
	}
	
	/**
	 * Returns the layout holding the search box
	 * @return
	 */
	@SuppressLint("WrongViewCast")
	protected LinearLayout getSearchHolder() {
		if (searchHolder == null) {
			searchHolder = (LinearLayout) findViewById(R.id.search_holder);
		}
			return searchHolder;
	}
	
	/**
	 * Hides the bookmark filter button
	 */
	protected void hideBookmarkFilter(){
		if(bookmarkFilter==null){
			bookmarkFilter=(ImageView) findViewById(R.id.bookmark_filter);
		}
		if(bookmarkFilter!=null){
			bookmarkFilter.setVisibility(View.GONE);
		}
	}
	
	/** 
	 * returns whether the current list should show the bookmark filter
	 * @return
	 */
	public abstract boolean hasBookmarkFilter();
	
	/** 
	 * returns whether the current list should show the search box
	 * @return
	 */
	public abstract boolean hasSearchBox();
	
	/** 
	 * returns whether the current list should show the session detail bar
	 * @return
	 */
	public abstract boolean hasSessionInfoBar();

	/**
	 * Returns whether the current list should show the section index
	 * 
	 * @return true if should show a section index
	 */
	protected boolean hasSideIndex() {
		// Only PresentationSearchActivity gets a side index; sideIndexHolder is looked up only in
		// that case, and showLoading depends on it being set.
		return this instanceof PresentationSearchActivity;
	}
	
	protected void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(android.R.id.list).setVisibility(View.GONE);
		
		if (hasSideIndex()) {
			LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();

			// Shrinks the index column to zero width while loading so the old labels leave no gap;
			// showResults widens it again.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder
			.getLayoutParams();
			params.width = 0;
			sideIndexHolder.setLayoutParams(params);
		}
	}

	/**
	 * Runs a search for the given query, cancelling any running search
	 * 
	 * @param query
	 */
	public void runSearch(CharSequence query) {
		
		// A task that is already cancelled is left alone; any other earlier task is cancelled with
		// interrupt before the new one starts.
		if (searchTask == null || searchTask.isCancelled()) {
			// no op
		} else {
			searchTask.cancel(true);
		}
		
		searchTask = new SearchTask(this);
		searchTask.execute(query);
	}

	/**
	 * Displays the given items in the UI
	 * 
	 * @param items
	 */
	public abstract void displayItems(List items);

	/**
	 * Searches for the items matching the given query
	 * 
	 * @param query
	 * @return
	 */
	public abstract List searchItems(CharSequence query);

	/**
	 * Assigns a listview adapter to the built-in listview
	 * 
	 * @param listAdapter
	 */
	protected void setListAdapter(ListAdapter listAdapter) {
		getListView().setAdapter(listAdapter);
	}
	
	/**
	 * Applies a padding to the search box holder
	 */
	public void applySearchPadding(){
		// Uses the searchHolder field directly, so getSearchHolder must have been called first or
		// this throws a NullPointerException.
		searchHolder.setPadding(5, 10, 5, 10);
	}

	
	/**
	 * Toggle whether the screen is enabled to display the side index
	 * @param enabled
	 */
	protected void setSectionIndexEnabled(boolean enabled) {
		this.sectionIndexEnabled = enabled;
	}
	
	/**
	 * Shows the bookmark filter button in its unfiltered state
	 */
	protected void showBookmarkFilter() {
		if (bookmarkFilter == null) {
			 bookmarkFilter = (ImageView) findViewById(R.id.bookmark_filter);
		}
		
		bookmarkFilter.setVisibility(View.VISIBLE);
		this.bookmarked = false;
		imageCache.displayCached(bookmarkFilter, "drawable://2131231001");
	} 
	
	/**
	 * Volatile because it is read when results are shown and may be set from elsewhere; when
	 * false, showResults skips building the index.
	 */
	private volatile boolean sectionIndexEnabled = false;

	/**
	 * Builds the side section index, if enabled, and shows the list
	 */
	protected void showResults() {
		
		if (sectionIndexEnabled) {
			LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();
			
			// The unwrapped adapter must implement SectionIndexer and return String sections;
			// otherwise the casts fail.
			SectionIndexer indexer = (SectionIndexer) getDataAdapter();
			String[] sections = (String[]) indexer.getSections();

			sectionCount = sections.length;
			if (sectionCount >= 1) {

				final View index = findViewById(R.id.tvSizerHeight);

				// How many label rows fit: holder height divided by the height of one sizer label.
				// For example, a 600 px holder with 30 px labels gives 20 slots.
				double height =  (double) sideIndexHolder.getHeight() / (double) index.getHeight();
				// The step between shown sections. With 40 sections and 20 slots it is 2.0, so
				// every second label is shown; it is never below 1.0, so no label is shown twice.
				double increment = sectionCount / height;

				if (increment < 1.0) {
					increment = 1.0;
				}

				final SectionIndexTouchListener touchListener = new SectionIndexTouchListener(this);
				// Positions are 1-based so that the last shown label can be section sectionCount;
				// the index used is position minus 1.
				for (double position = 1.0; position <= sectionCount; position += increment) {

					final String label = sections[(int) position - 1];
					final TextView textView = new TextView(this);

					textView.setText(label);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(
												R.dimen.standard_text_small));

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);

					textView.setLayoutParams(params);
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setOnTouchListener(touchListener);

					sideIndex.addView(textView);
				}

				sideIndex.setGravity(Gravity.CENTER);
				View tvWidth = findViewById(R.id.tvSizerWidth);
            	tvWidth.measure(0,0);
            	
            	int indexWidth = tvWidth.getMeasuredWidth();
            	int colCount = ((SectionedAdapter) getDataAdapter()).getMaxTitleLength();
				// The index is as wide as one sizer label times the adapter's column count, plus
				// 10 dp of margin; the adapter must be a SectionedAdapter.
				int width = indexWidth * colCount;
            	ViewStyler.setWidth(sideIndexHolder, width + DefaultValues.dpToPx(10.0f));
			}
		}

		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sets up the layout, the bookmark filter and the session info bar,
	 * and restores any saved list and filter state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Grabbing widgets on the screen
		setContentView(getLayoutResId());
		
		// Cached here because onResume and the filter watcher use the field directly instead of
		// calling getSearchBox.
		searchBox = (EditText) findViewById(R.id.search_box);

		// Show or hide the bookmark filter button
		if (hasBookmarkFilter()){
			this.showBookmarkFilter();
		} else{
			this.hideBookmarkFilter();
		}
		
		if (hasSessionInfoBar()) {
			// Must be added before any adapter is set on the list, which is why it happens here,
			// ahead of the first search in onResume.
			View sessionInfoBar = this.getLayoutInflater().inflate(R.layout.session_info_bar, this.getListView(), false);
			LinearLayout sessionInfoBarHeader=(LinearLayout) sessionInfoBar.findViewById(R.id.sessionInfoBar);
			int bgColor=Color.parseColor(getConfigInfo().getNavBgColor());
			sessionInfoBarHeader.setBackgroundColor(bgColor);
			
			// Add it to the list view
			this.getListView().addHeaderView(sessionInfoBar);
		}
			
		// Same restore as in onRestoreInstanceState; null entries keep the current values.
		if (savedInstanceState != null) {
			// Restore the list and filter state.
			if (savedInstanceState.getParcelable("savedListState") != null){
				this.savedListState = savedInstanceState
						.getParcelable("savedListState");
			}
			if (savedInstanceState.getCharSequence("savedFilterTextState") != null){	
				this.filterQuery = savedInstanceState.getCharSequence("savedFilterTextState");
			}
		}
		if (hasSideIndex()) {
			 sideIndexHolder = this.findViewById(R.id.sideIndexHolder);
		}
	}

	
	/**
	 * Saves the list state
	 */
	@Override
	protected void onPause() {
		super.onPause();
		this.savedListState = this.getListView().onSaveInstanceState();
	}
	
	
	/**
	 *  Activity has respawned. Restore state.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restore the list and filter state.
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null){
				this.savedListState = savedInstanceState
						.getParcelable("savedListState");
			}
			if (savedInstanceState.getCharSequence("savedFilterTextState") != null){	
				this.filterQuery = savedInstanceState.getCharSequence("savedFilterTextState");
			}
		}	
	}
	
	/**
	 * Reruns the current search and shows or hides the search controls
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reruns the search on every resume so the list reflects changes made on other screens,
		// and applies any saved filter.
		this.runSearch(filterQuery);
		
		ImageView bm_filter = (ImageView) findViewById(R.id.bookmark_filter);	
		// Show filter button
		if (hasSearchBox()){
			// Removing the watcher first keeps it from being added again on each resume, which
			// would run one search per copy for every keystroke.
			searchBox.removeTextChangedListener(filterWatcher);
			searchBox.addTextChangedListener(filterWatcher);
			
			if (hasBookmarkFilter()){
				bm_filter.setVisibility(View.VISIBLE);
			}
			else{
				bm_filter.setVisibility(View.GONE);
			}
		} else {
			// hide the search holder
			View searchHolderTemp = findViewById(R.id.search_holder);
			// With a bookmark filter but no search box, the holder stays INVISIBLE so it keeps its
			// space; otherwise it is GONE.
			if (searchHolderTemp != null && hasBookmarkFilter()){
				searchHolderTemp.setVisibility(View.INVISIBLE);
			} else if (searchHolderTemp != null){
				searchHolderTemp.setVisibility(View.GONE);
			}
		}	
	}

	/**
	 * Saves the list state and the filter text.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("savedListState", this.getListView().onSaveInstanceState());
		outState.putCharSequence("savedFilterTextState", this.filterQuery);
	}
	
	/**
	 * turns bookmark filter on or off
	 * @param view
	 */
	 public void toggleBookmarkFilter(View view) {
		if (!bookmarked){
			 imageCache.displayCached(bookmarkFilter, "drawable://2131231002");
			 bookmarked = true;
		}else{
			 imageCache.displayCached(bookmarkFilter, "drawable://2131231001");
			 bookmarked = false;
		}
	
		this.runSearch(this.filterQuery);
	}
	
	/**
	 * Listens for text changes in the search box and
	 * initiates the text filtering function.
	 */
	private TextWatcher filterWatcher = new TextWatcher() {
		
		@Override
		public void afterTextChanged(Editable s) {
			filterQuery = s.toString(); 
			
			// An empty box counts as no filter, so searchItems receives null rather than an empty
			// string.
			if (filterQuery.equals("")){
				filterQuery = null;
			}
			setupSearchField(searchBox, filterQuery);
			runSearch(filterQuery);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};
		
	/**
	 * Clears the text inside the search box.
	 */
	protected void clearSearchText() {
		if (searchBox != null && searchBox.getText() != null){
			if (ImageBinder.hasText(searchBox)){
				searchBox.setText(null);
			}
		}
	}

	private static class SearchTask extends AsyncTask {
		
		private WeakReference<BaseSearchActivity> activityRef;
		
		SearchTask(BaseSearchActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		protected void onPreExecute() {
			BaseSearchActivity activity = this.activityRef.get();
			// Runs on the UI thread right after execute, while the activity that started the task
			// is still held.
			activity.showLoading();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object[] params) {
			BaseSearchActivity activity = this.activityRef.get();
			if (activity == null) {
				return null;
			}
			// If the task is cancelled before work starts, searchItems is skipped; a search
			// already running still completes and its result is dropped below.
			return isCancelled() ? null : activity.searchItems((CharSequence) params[0]);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			List items = (List) result;
			BaseSearchActivity activity = this.activityRef.get();
			if (activity == null) {
				return;
			}
			
			// Cancelled tasks show nothing, so only the newest search updates the list.
			if (!isCancelled()) {
				if (items != null ) {
					activity.displayItems(items);
					activity.getListView().setOnScrollListener(activity.imageCache.getScrollListener());
				}
				// Restores scroll only after the new items are in place; doing it earlier would
				// point at the old contents.
				if (activity.savedListState != null) {
					activity.getListView().onRestoreInstanceState(
							activity.savedListState);
					activity.savedListState = null;
				}
				activity.showResults();
			}
		}
	}
	
	protected int getLayoutResId() {
		return R.layout.default_search;
	}
}
