package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFragment;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Abstract fragment that provides functionality for searching, bookmark filtering, and
 * the side index bar functionality.
 * <p>
 * Fragment searching is implemented using an AsyncTask to perform the actual
 * filtering operation.
 * 
 *
 */
public abstract class ActionBarFragment extends ConferenceFragment implements AdapterView.OnItemClickListener {

    /**
     * AsyncTask to perform filtering operation.  
     * <p>
     * The doInBackground method invokes the {@link #filterItems(CharSequence)}
     * method to perform the filtering 
     */
    class FilterTask extends AsyncTask<CharSequence, Void, List<?>> {

        /**
         * Filter the items using the given search text on a background thread.
         * 
         * @param arg0 the text to search for
         */
        @Override
        protected List<?> doInBackground(CharSequence... arg0) {
            // Stays null if the task was cancelled before starting; onPostExecute then skips
            // showResults.
            List<?> items = null;
            if (!this.isCancelled()) {
                items = filterItems(arg0[0]);
            }
            return items;
        }

        /**
         * Called once the background operation has completed, 
         * {@link #showResults(List)} will be called to update the UI with the filtered items.
         * 
         * @param items the filtered results 
         */
        @Override
        protected void onPostExecute(List<?> items) {
            // A cancelled task must not touch the UI, since a newer task has replaced it.
            if (!this.isCancelled()) {
                if (items != null) {
                    showResults(items);
                    getListView().setOnScrollListener(imageLoader.getScrollListener());
                }

                // The saved scroll position is applied once, after the results are shown, and then
                // cleared so later filters do not jump back.
                if (savedListState != null) {
                    getListView().onRestoreInstanceState(savedListState);
                    savedListState = null;
                }
                
                // The side index is rebuilt only after the new adapter data is in place, because
                // it reads the adapter's sections.
                if (sideIndexPending) {
                    buildSideIndex();
                }
                findView(R.id.loading).setVisibility(View.GONE);
                findView(android.R.id.list).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Show the loading view
         */
        @Override
        protected void onPreExecute() {
            findView(R.id.loading).setVisibility(View.VISIBLE);
            findView(android.R.id.list).setVisibility(View.GONE);
            
            // The index is cleared while loading so it never shows sections from the old results.
            if (hasSideIndex()) {
                resetSideIndex(ActionBarFragment.this);
            }
        }

    }

    class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Each drag starts from the touch point, not from earlier drags.
            scrollOffsetX = e.getX();
            scrollOffsetY = e.getY();
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Offsets accumulate over the whole drag; scrolling moves them opposite to the
            // reported distance.
            scrollOffsetX -= distanceX;
            scrollOffsetY -= distanceY;
            // Negative offsets lie above or left of the index, so no section is selected.
            if (scrollOffsetX < 0 || scrollOffsetY < 0) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            scrollToSectionPosition();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Flag indicates whether the list is filtered to bookmarked items.
     */
    protected boolean bookmarkFiltered = false;

    /**
     * The button the user toggles to filter by bookmarked items
     */
    protected ImageView bookmarkFilterButton = null;
    /**
     * The current search text entered by the user
     */
    protected CharSequence searchText = null;
    /**
     * The {@link EditText} view that contains the search text from the user.
     */
    private EditText searchBox = null;
    /**
     * The task to perform the actual filtering operation.
     */
    private FilterTask filterTask = null;

    /**
     * The {@link ListView} object for this fragment.
     */
    private ListView listView;

    /**
     * Used to persist the list state during restores (i.e. the scroll position).
     */
    private Parcelable savedListState = null;

    /**
     * Holds a reference to the optional side index view.
     */
    private View sideIndexHolder = null;

    /**
     * Watch for user typing in the text box to filter the list.
     */
    private TextWatcher searchWatcher = new TextWatcher() {	
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Kept so onResume and the bookmark toggle can filter again with the same text.
            searchText = s;
            startFilter(s);
        }	
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            // ignore
        }
        public void afterTextChanged(Editable s) {
            // ignore
        }
    };

    private int sectionCount;

    /**
     * Flag indicates that a side index is expected when the async
     * task finishes.
     */
    private volatile boolean sideIndexPending = false;
    private int sideIndexHeight;
    private GestureDetector gestureDetector;

    /**
     * Per instance, and reset to the touch point at the start of each drag.
     */
    private float scrollOffsetX;
    private float scrollOffsetY;

    /**
     * Clear the side index and hide it by setting its holder's width to 0.
     */
    static void resetSideIndex(ActionBarFragment frag) {
        ((LinearLayout)frag.findView(R.id.sideIndex)).removeAllViews();

        // reset the index holder's width to 0
        if(null == frag.sideIndexHolder){
            // The holder is looked up lazily on first reset and reused afterwards; buildSideIndex
            // relies on it having been set here.
            frag.sideIndexHolder = frag.findView(R.id.sideIndexHolder);
        }
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams)frag.sideIndexHolder.getLayoutParams();
        buttonLayoutParams.width = 0;
        frag.sideIndexHolder.setLayoutParams(buttonLayoutParams);
    }

    /**
     * Start a task to filter the items displayed. Cancels previous task if already running.
     * <p>
     * If filter is started while a previous task is already underway, the old one is canceled.
     * 
     * @param text the text to search for
     */
    public void startFilter(CharSequence text) {
        // Only the most recent search runs to completion; the earlier task is cancelled with
        // interruption.
        if (filterTask != null && !filterTask.isCancelled()) {
            filterTask.cancel(true);
        }
        filterTask = new FilterTask();
        filterTask.execute(text);
    }

    /**
     * Accepts the filtered items to display on screen. Must be implemented
     * by subclasses.
     * <p>
     * Called from the <code>onPostExecute</code> method of {@link FilterTask}.
     * 
     * @param filteredObjects the items returned from the filter
     */
    public abstract void showResults(List<?> filteredObjects);

    /**
     * Called from the <code>doInBackground</code> method of {@link FilterTask} to
     * perform the actual filtering off of the main UI thread. Must be implemented 
     * by subclasses.
     * 
     * @param text the text to search for
     */
    public abstract List<?> filterItems(CharSequence text);

    /**
     * Method indicates if this instance has the bookmark filter button.
     */
    public abstract boolean hasBookmarkFilter();

    /**
     * Method indicates if this instance has a search box.
     */
    public abstract boolean hasSearchBox();

    /**
     * Method indicates whether or not an index of groups/categories should be
     * displayed on the right side of the list. Defaults to true only for
     * {@link ExhibitorListFragment}.
     */
    protected boolean hasSideIndex(){
        // The side index is on only for ExhibitorListFragment and its subclasses unless a subclass
        // overrides this.
        return this instanceof ExhibitorListFragment;
    }

    protected void setSideIndexPending(boolean pending){
        this.sideIndexPending = pending;
    }


    /**
     * Builds an index bar to display off to the right side of the main list.
     */
    public void buildSideIndex() {
        // remove all previous views.
        LinearLayout sideIndexLayout = (LinearLayout)findView(R.id.sideIndex);
        sideIndexLayout.removeAllViews();

        // The section adapter must implement SectionIndexer and return String sections, or this
        // cast fails.
        String[] groupArray = (String[]) ((SectionIndexer)getSectionAdapter()).getSections();
        sectionCount = groupArray.length;
        if (sectionCount < 1) {
            return;
        }

        View sampleText = findView(R.id.tvSizerHeight);
        // The ratio is sections per slot that fits in the holder's height; for example 40 sections
        // in a 400px holder with 20px text gives 40/(400/20) = 2, so every second letter is shown.
        double sectionRatio = (sectionCount/((double)sideIndexHolder.getHeight()/sampleText.getHeight()));

        // When every section fits, the step is kept at 1 so no label repeats.
        if (sectionRatio < 1) {
            sectionRatio = 1;
        }

        View.OnTouchListener listener = new View.OnTouchListener() {		
            public boolean onTouch(View arg0, MotionEvent arg1) {
                TextView selected =  (TextView)arg0;
                String text = selected.getText().toString();

                ActionBarFragment frag = ActionBarFragment.this;
                //This could be much more efficient than just looping
                String[] array = (String[]) ((SectionIndexer)frag.getSectionAdapter()).getSections();
                for (int i = 0; i < array.length; i++) {
                    // Every matching section moves the list; with duplicate labels the last match
                    // wins.
                    if (array[i].equals(text)) {
                        frag.getListView().setSelection(((SectionIndexer)frag.getSectionAdapter()).getPositionForSection(i));
                    }
                }
                return true;
            } 
        };

        double minValueForIndex = 1;
        int maxValueForIndex = sectionCount;
        // The index starts at 1 and is shifted down by one, so the first section is always shown
        // and the step may be fractional.
        for(double i = minValueForIndex; i <= maxValueForIndex; i += sectionRatio) {
            String currentStr = groupArray[(int)i-1];
            TextView textView = new TextView(getActivity());
            textView.setText(currentStr);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.standard_text_small));
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setOnTouchListener(listener);

            sideIndexLayout.addView(textView);
        }

        // grow sideindex width based on the widest string
        View sideIndexSizerTv = findView(R.id.tvSizerWidth);
        sideIndexSizerTv.measure(0, 0);
        View buttonHolder = sideIndexHolder;
        // The width is one sample character's width times the longest title length; the adapter
        // must also be a SectionedAdapter.
        int indexWidth = sideIndexSizerTv.getMeasuredWidth() * ((SectionedAdapter)getSectionAdapter()).getMaxTitleLength();
        // 10dp is added as padding on top of the measured text width.
        ViewStyler.setWidth(buttonHolder, indexWidth + DefaultValues.dpToPx(10.0F));
    }

    /**
     * Restores the saved list state and sets up the search box.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Only a non-null saved state replaces the current one, so a state saved in onPause is not
        // cleared.
        if(savedInstanceState != null && savedInstanceState.getParcelable("savedListState") != null){
            savedListState = savedInstanceState.getParcelable("savedListState");
        }  

        if (hasSearchBox()) {
            searchBox = (EditText) findView(R.id.search_box);
            searchBox.addTextChangedListener(searchWatcher);
        } else {
            searchBox = (EditText) findView(R.id.search_box);
            // With a bookmark button but no search box, the box stays INVISIBLE to keep its layout
            // space; otherwise it is removed with GONE.
            if (searchBox != null && hasBookmarkFilter()) {
                searchBox.setVisibility(View.INVISIBLE);
            } else if (searchBox != null) {
                searchBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
        // The superclass inflates the layout and runs initViews before the bookmark button and
        // side index are wired up.
        listView = null;
        bookmarkFilterButton = null;
        sideIndexHolder = null;
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (hasBookmarkFilter()) {
            if(bookmarkFilterButton == null){
                bookmarkFilterButton = (ImageView) findView(R.id.bookmark_filter);
            }

            bookmarkFilterButton.setVisibility(View.VISIBLE);
            bookmarkFiltered = false;
            // Each new view starts unfiltered with the empty star icon.
            imageLoader.displayCached(bookmarkFilterButton, "drawable://" + R.drawable.ic_star_off);
            bookmarkFilterButton.setOnClickListener(new BookmarkClickListener(this));
        } else {
            if(bookmarkFilterButton == null){
                bookmarkFilterButton = (ImageView) findView(R.id.bookmark_filter);
            }
            if(bookmarkFilterButton != null){
                bookmarkFilterButton.setVisibility(View.GONE);	
            }
        }

        if (this.hasSideIndex()) {
            gestureDetector = new GestureDetector(this.getActivity(),new SideIndexGestureListener());
            findView(R.id.sideIndex).setOnTouchListener(new View.OnTouchListener() {        
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

        }

        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterTask != null) {
            filterTask.cancel(true);
        }
        filterTask = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Kept so the next finished filter restores the scroll position.
        savedListState = this.getListView().onSaveInstanceState();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {    
        super.onResume();
        // Re-runs the filter with the last search text on every resume; this also restores the
        // list state saved in onPause.
        startFilter(searchText);

        if (hasSearchBox()) {
            searchBox = (EditText) findView(R.id.search_box);
            // A watcher is added on every resume, and earlier ones are never removed.
            searchBox.addTextChangedListener(searchWatcher);
        } else {
            searchBox = (EditText) findView(R.id.search_box);
            if (searchBox != null && hasBookmarkFilter()) {
                searchBox.setVisibility(View.INVISIBLE);
            } else if(searchBox != null) {
                searchBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the list state so it can be restored
     * when the async task completes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        // Writes the list state only when the list view exists.
        if(this.getListView() != null){
            outState.putParcelable("savedListState", this.getListView().onSaveInstanceState());
        }
    }

    protected void toggleBookmarkFilter(View view) {
        if(!bookmarkFiltered){
            imageLoader.displayCached(bookmarkFilterButton, "drawable://" + R.drawable.ic_star_on);
            bookmarkFiltered = true;	
        }
        else{
            imageLoader.displayCached(bookmarkFilterButton, "drawable://" + R.drawable.ic_star_off);
            bookmarkFiltered = false;
        }
        // Re-filters with the current text so the bookmark state takes effect.
        startFilter(searchText);
    }

    /**
     * Scrolls the list to the section associated with the current scroll
     * position in the side index bar.
     */
    public void scrollToSectionPosition() {
        LinearLayout sideIndexLayout = (LinearLayout)findView(R.id.sideIndex);
        sideIndexHeight = sideIndexLayout.getHeight();
        // Each section gets an equal share of the index height; for example a 500px bar with 25
        // sections gives 20px each, so offset 130 selects section 6.
        double sectionSize = (double) sideIndexHeight/sectionCount;
        int skipped = (int) (scrollOffsetY/sectionSize);
        // Offsets past the last section are ignored instead of going out of range.
        if (skipped < ((SectionIndexer)getSectionAdapter()).getSections().length) {
            this.getListView().setSelection(((SectionIndexer)getSectionAdapter()).getPositionForSection(skipped));
        }
    }

    /**
     * Gets the adapter used by this list to show sections of data. This can be {@code null}.
     */
    protected ListAdapter getSectionAdapter() {
        ListAdapter adapterw = this.getListView().getAdapter();
        // Header or footer views wrap the adapter, so the inner adapter is returned to reach its
        // section methods.
        return (adapterw instanceof HeaderViewListAdapter) ?
                ((HeaderViewListAdapter)adapterw).getWrappedAdapter() :
                    adapterw;
    }

    /**
     * Get the adapter view for this fragment
     */
    protected ListView getListView() {
        if (listView == null) {
            listView = (ListView)findView(android.R.id.list);
        }
        // This fragment becomes the item click listener only if none is set, so one set by a
        // subclass is kept.
        if (listView != null && listView.getOnItemClickListener() == null) {
            listView.setOnItemClickListener(this);
        }
        return listView;
    }

}
