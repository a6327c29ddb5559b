/*
 * Shows a filtered list in a RecyclerView, with an optional search box, a bookmark-only toggle and
 * a side index of section labels. Every change of query or bookmark state goes through
 * applyFilter, which cancels the running SearchTask and starts a new one. That task shows the
 * loading view, calls the subclass's filterItems off the UI thread, and then, back on the UI
 * thread, passes the list to showResults, restores any saved scroll position and rebuilds the side
 * index. filterQuery and the list position survive recreation through the instance-state bundle
 * and are replayed by the search that onResume starts. Subclasses must call setLayoutManager
 * before the activity pauses or saves state.
 */
package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * T is the item type that filterItems produces and showResults consumes; item clicks arrive
 * through AdapterView.OnItemClickListener, which is left to subclasses.
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    public LinkedHashMap<String, String> filterExtras = new LinkedHashMap<>();
    /**
     * Flipped by toggleBookmarkFilter and reset to false by showBookmark, which onResume calls
     * whenever bookmarks are supported.
     */
    protected boolean bookmarkFilterOn = false;
    /**
     * Current search text, kept as null rather than empty; passed to every applyFilter call and
     * saved under savedFilterTextState.
     */
    protected CharSequence filterQuery = null;
    @BindView(R.id.default_search_layout)
    protected View defaultSearchLayout;
    // SearchTask for display of search results
    @Nullable
    private SearchTask searchTask = null;
    // Saved position of the list results
    private Parcelable savedListState = null;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    View loading;
    /**
     * Set only through setLayoutManager. onPause and onSaveInstanceState call it without a null
     * check, and scrollToLabel casts it to LinearLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManager;
    // SIDE INDEX BAR
    private int sideIndexCount; // number of side index items
    private int sideIndexTextColor = Color.WHITE; // the default color of the side index items
    private int sideIndexBackgroundColor = Color.BLACK; // the default background color of the side index
    @BindView(R.id.search_box)
    protected EditText filterText = null;
    @BindView(R.id.bookmark_filter)
    ImageView bookmark = null;
    @BindView(R.id.sideIndexHolder)
    View sideIndexHolder = null;
    @BindView(R.id.sideIndex)
    LinearLayout sideIndex = null;
    @BindView(R.id.tvSizerHeight)
    View tvSizer = null;
    @BindView(R.id.tvSizerWidth)
    View tvSizerWidth = null;
    @BindView(R.id.search_holder)
    View searchBar = null;
    /**
     * When false, updateSideIndex builds no labels and only swaps the loading view for the list.
     */
    private volatile boolean sideIndexEnabled = false;
    // / re-applies the filter whenever the search text changes
    private TextWatcher filterWatcher = new TextWatcher() {

        @Override public void afterTextChanged(Editable s) {
            filterQuery = s.toString();
            // Empty text is stored as null, so filterItems and the saved state see the same
            // no-query value as on a first launch.
            if(filterQuery.equals("")) {
                filterQuery = null;
            }
            setupSearchField(filterText, filterQuery);
            applyFilter(filterQuery);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    /**
     * Compares each element with equals in turn, so matching is by content; an empty set returns
     * false.
     */
    public static boolean containsString(String string, Set<String> set) {
        for ( String s : set ) {
            if ( s.equals(string) )
                return true;
        }

        return false;
    }

    /**
     * If the EditText is not null and has text in it, clear it.
     */
    protected void clearFilterText() {
        // When filterWatcher is attached, setting null fires it, which resets filterQuery to null
        // and re-runs the search.
        if (filterText != null && filterText.getText() != null && ImageBinder.hasText(filterText)) {
            filterText.setText(null);
        }
    }

    /**
     * Scrolls to the items of the given list whose label matches the letter sent in.
     */
    void scrollToLabel(List<SideIndexItem> sideIndexItems, String letter) {
        // Every item whose label equals the letter triggers a scroll, so with repeated labels the
        // last match decides the final position; with no match the list stays where it is.
        for (int i = 0; i < sideIndexItems.size(); i++) {
            SideIndexItem item = sideIndexItems.get(i);
            if (item.getLabel().equals(letter)) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(item.getPosition(), 0);
            }
        }
    }

    /**
     * Called on the AsyncTask worker thread from SearchTask, so it must not touch views; query is
     * null when there is no search text.
     */
    public abstract List<T> filterItems(CharSequence query);

    public abstract boolean supportsBookmark();

    public abstract boolean supportsTextFilter();

    /** Returns true if this Activity is a PosterSearchActivity. */
    protected boolean isPosterSearch() {
        return this instanceof PosterSearchActivity;
    }

    /**
     * Called on the UI thread, and only with a non-null result of filterItems.
     */
    public abstract void showResults(List<T> itemsShowing);

    /**
     * The default gives no items, so updateSideIndex adds no labels unless a subclass overrides
     * this.
     */
    protected List<SideIndexItem> buildIndexItems() {
        return new ArrayList<>();
    }

    protected void hideBookmark() {
        if (bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from SearchTask.onPreExecute. For poster search the side index is emptied and its
     * holder collapsed to zero width until updateSideIndex sets a width again.
     */
    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (isPosterSearch()) {
            sideIndex.removeAllViews();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
            params.width = 0;
            sideIndexHolder.setLayoutParams(params);
        }
    }

    /**
     * A filter has been applied. This method cancels any running search and starts a new one
     * for the given query.
     *
     * @param query a CharSequence containing a search query [or part] that the user is looking for
     */
    public void applyFilter(CharSequence query) {
        // A cancelled task does not deliver results, so only the newest search updates the list.
        if (this.searchTask != null
                && !this.searchTask.isCancelled()) {
            searchTask.cancel(true);
        }
        searchTask = new SearchTask();
        // execute runs onPreExecute, and therefore showLoading, on the calling thread before the
        // background work, so the loading view appears at once.
        searchTask.execute(query);
    }

    protected void setFilterTextColor(int color) {
        filterText.setTextColor(color);
    }

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(this.layoutManager);
    }

    protected void setSideIndexEnabled(boolean enabled) {
        sideIndexEnabled = enabled;
    }

    /**
     * Resets the filter to off, so each resume starts with the bookmark filter off.
     */
    protected void showBookmark() {
        bookmark.setVisibility(View.VISIBLE);
        bookmarkFilterOn = false;
        imageCache.displayImage(bookmark, "drawable://2131231001");
    }

    /**
     * Rebuilds the side index from buildIndexItems, thinning the labels to fit the holder's
     * height, then shows the list in place of the loading view.
     */
    protected void updateSideIndex() {
        if (sideIndexEnabled) {
            this.sideIndex.removeAllViews();
            this.sideIndexHolder.setBackground(new ColorDrawable(sideIndexBackgroundColor));
            List<SideIndexItem> indexItems = buildIndexItems();
            this.sideIndexCount = indexItems.size();
            // With no items all sizing is skipped: the index stays blank, but the list is still
            // revealed below.
            if (sideIndexCount >= 1) {
                double stepSize;
                final View sizerHeight = findViewById(R.id.tvSizerHeight);// sizer text view for height
                double charHeight = sizerHeight.getHeight();
                double indexHeight = (double) this.sideIndexHolder.getHeight();
                // Example: 52 items, a 1300 px holder and a 50 px character height give 26 slots
                // and a stepSize of 2.0, so the loop shows items 1, 3, 5 … 51, which is 26 labels.
                double textAvailableHeight = indexHeight / charHeight;   // How many characters we can add
                stepSize = sideIndexCount / textAvailableHeight;
                // With fewer items than slots the step is below 1; clamping it to 1 shows each
                // item once instead of repeating labels. A zero sizer height makes the slot count
                // infinite and the step 0, which also lands here.
                if (stepSize < 1.0) {
                    stepSize = 1.0;
                }

                // need a touch listener
                final SectionTouchListener sectionTouchListener = new SectionTouchListener(this, indexItems);

                // i is a 1-based double, so fractional steps accumulate: with stepSize 1.5 and 5
                // items, i takes the values 1, 2.5 and 4, which gives indexes 0, 1 and 3.
                for (double i = 1; i <= sideIndexCount; i += stepSize) {
                    String sectionName = indexItems.get((int) i - 1).getLabel();

                    TextView tv = new TextView(this);
                    tv.setText(sectionName);
                    tv.setTextColor(sideIndexTextColor);
                    tv.setGravity(Gravity.CENTER);
                    // getDimension returns pixels, so the size is given in COMPLEX_UNIT_PX to
                    // avoid scaling it twice.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            this.getResources().getDimension(R.dimen.standard_text_small));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            0.0f);
                    tv.setLayoutParams(params);
                    tv.setOnTouchListener(sectionTouchListener);
                    this.sideIndex.addView(tv);
                }
                this.sideIndex.setGravity(Gravity.CENTER);
                // This code keeps the side index show only as wide as the text on it
                final View sizer = findViewById(R.id.tvSizerWidth);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the sizer's
                // natural text width; 10 dp is added on top.
                sizer.measure(0, 0);
                int preferredWidth = sizer.getMeasuredWidth() + com.velnevio.mydefaultpname.DefaultValues.dpToPx(10f);
                ViewStyler.setWidth(this.sideIndexHolder, preferredWidth);

            }
        }
        // Runs even when the index is disabled, since this is where SearchTask's results replace
        // the loading view.
        this.loading.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    protected void setSideIndexColors(int textColor, int backgroundColor) {
        sideIndexTextColor = textColor;
        sideIndexBackgroundColor = backgroundColor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after setContentView. Any layout returned by getLayoutResId needs
        // recycler_list and loading, which the binding requires.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // The restored query is not put back into filterText here; it only feeds the search
        // started in onResume.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterQuery = savedInstanceState.getCharSequence(
                        "savedFilterTextState");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captured so that the search started by the next onResume can restore the scroll position
        // once its results arrive.
        savedListState = layoutManager.onSaveInstanceState();
    }

    // / this gets the saved list state from a screen rotation
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Repeats the reads done in onCreate; both use the keys written by onSaveInstanceState.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {

            if (savedInstanceState.getParcelable("savedListState") != null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
                filterQuery = savedInstanceState.getCharSequence(
                        "savedFilterTextState");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (supportsBookmark()) {
            showBookmark();
        } else {
            hideBookmark();
        }

        // Every resume re-runs the search with the current or restored query.
        applyFilter(filterQuery);

        if (supportsTextFilter()) {
            filterText.addTextChangedListener(filterWatcher);
        } else if (searchBar != null && supportsBookmark()){
            searchBar.setVisibility(View.INVISIBLE);
        } else if (searchBar != null){
            searchBar.setVisibility(View.GONE);
        }
    }

    // / this saves the position in the list between screen rotations
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match the ones read in onCreate and onRestoreInstanceState.
        savedInstanceState.putParcelable("savedListState", layoutManager.onSaveInstanceState());
        savedInstanceState.putCharSequence("savedFilterTextState",
                filterQuery);
    }

    /**
     * Flips bookmarkFilterOn, swaps the bookmark image and re-runs the search with the unchanged
     * query.
     */
    public void toggleBookmarkFilter(View view) {
        if (!bookmarkFilterOn) {
            imageCache.displayImage(bookmark, "drawable://2131231002");
            bookmarkFilterOn = true;
        } else {
            imageCache.displayImage(bookmark, "drawable://2131231001");
            bookmarkFilterOn = false;
        }
        applyFilter(filterQuery);
    }

    protected int getLayoutResId() {
        return R.layout.default_recycler_search;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * One instance per applyFilter call. Loading is shown before the work, and results, scroll
     * restore and the side index follow it, all on the UI thread.
     */
    class SearchTask extends AsyncTask<CharSequence, Void, List<T>> {

        protected void onPreExecute() {
            showLoading();
        }

        protected List<T> doInBackground(CharSequence... charSequences) {
            // Skips filtering when the task was cancelled before it started; charSequences[0] is
            // the query given to execute and may be null.
            return !isCancelled() ? filterItems(charSequences[0]) : null;
        }

        protected void onPostExecute(List<T> results) {
            if (!isCancelled()) {
                if (results != null) {
                    showResults(results);
                    recyclerView.addOnScrollListener(imageCache.getRecyclerScrollListener());
                }
                // Restored once and then cleared, so later searches keep the user's current scroll
                // position.
                if (savedListState != null) {
                    getLayoutManager().onRestoreInstanceState(savedListState);
                    savedListState = null;
                }
                // This also swaps the loading view for the list, so it runs even when results are
                // null.
                updateSideIndex();
            }
        }

    }

}
