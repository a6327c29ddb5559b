/*
 * Runs the same filtered-list flow as the activity version, inside a fragment: filterItems
 * produces a single result object of type T rather than a list, and showResults receives it. Each
 * text change or bookmark toggle calls applyFilter, which cancels the running SearchTask and
 * starts one that shows loading, filters off the UI thread, then shows the result, restores any
 * saved scroll position and reveals the list. The view is inflated and bound in onCreateView, the
 * search box is wired in onActivityCreated and onResume, and the task is cancelled in onDestroy.
 * setLayoutManager must be called before onPause.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.stsevents.R;

public abstract class DagBaseRecyclerFragment<T>
    extends BaseFragment implements AdapterView.OnItemClickListener {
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
  private RecyclerView.LayoutManager layoutManager;
  @BindView(R.id.search_box)
  protected EditText filterText = null;
  @BindView(R.id.bookmark_filter)
  ImageView bookmark = null;
  /**
   * Reset to false whenever onCreateView sets up the bookmark, and flipped by
   * toggleBookmarkFilter.
   */
  protected boolean bookmarkFilterOn = false;

  // / re-applies the filter whenever the search text changes
  private TextWatcher filterWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Unlike the activity, the raw CharSequence is used on every keystroke, so an emptied box
      // searches with an empty sequence rather than null.
      filterQuery = s;
      applyFilter(filterQuery);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  };

  /**
   * Runs on the worker thread; its result reaches showResults only when it is non-null.
   */
  public abstract T filterItems(CharSequence query);

  public abstract boolean supportsBookmark();

  public abstract boolean supportsTextFilter();

  public abstract void showResults(T itemsShowing);

  /**
   * A filter has been applied. This method cancels any running search and starts a new one for the given query.
   *
   * @param s a CharSequence containing a search query [or part] that the user is looking for
   */
  public void applyFilter(CharSequence s) {
    if (this.searchTask != null
        && !this.searchTask.isCancelled()) {
      searchTask.cancel(true);
    }
    searchTask = new SearchTask();
    // execute runs onPreExecute on the calling thread first, so the loading view shows before
    // filtering starts.
    searchTask.execute(s);
  }

  protected void setFilterTextColor(int color) {
    filterText.setTextColor(color);
  }

  protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    recyclerView.setLayoutManager(this.layoutManager);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only the list position is restored; this fragment never saves the query, so after recreation
    // it starts from null.
    if (savedInstanceState != null && savedInstanceState.getParcelable("savedListState") != null) {
      savedListState = savedInstanceState.getParcelable("savedListState");
    }
    // On this branch filterText is used without a null check, so supporting text filtering
    // requires a search_box in the layout.
    if (supportsTextFilter()) {
      filterText.addTextChangedListener(filterWatcher);
    } else if (filterText != null && supportsBookmark()) {
      filterText.setVisibility(View.INVISIBLE);
    } else if (filterText != null) {
      filterText.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(getLayoutResId(), container, false);
    // Binds against the inflated root, since the fragment has no content view of its own.
    ButterKnife.bind(this, rootView);
    rootView = rootView;
    // bookmark must exist when supportsBookmark is true; the click listener is given this
    // fragment.
    if (supportsBookmark()) {
      bookmark.setVisibility(View.VISIBLE);
      bookmarkFilterOn = false;
      imageLoader.displayImage(bookmark, "drawable://2131231001");
      bookmark.setOnClickListener(new BookmarkClickListener(this));
    } else if (bookmark != null) {
      bookmark.setVisibility(View.GONE);
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling keeps a pending search from calling showResults after the fragment is destroyed.
    if (searchTask != null) {
      searchTask.cancel(true);
    }
    searchTask = null;

  }

  @Override
  public void onPause() {
    super.onPause();
    // Requires setLayoutManager to have been called; the state is restored by the search that the
    // next onResume starts.
    savedListState = layoutManager.onSaveInstanceState();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Every resume re-runs the search with the last query, which also restores the position saved
    // in onPause.
    applyFilter(filterQuery);

    if (supportsTextFilter()) {
      filterText.addTextChangedListener(filterWatcher);
    } else if (filterText != null && supportsBookmark()) {
      filterText.setVisibility(View.INVISIBLE);
    } else if (filterText != null) {
      filterText.setVisibility(View.GONE);
    }
  }

  // / this saves the position in the list between screen rotations
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {

    super.onSaveInstanceState(savedInstanceState);

    setUserVisibleHint(true);
    // Guarded so that saving state before setLayoutManager has run does not fail.
    if (savedInstanceState != null && layoutManager != null) {
      savedInstanceState.putParcelable("savedListState", layoutManager.onSaveInstanceState());
    }
  }

  /**
   * Flips bookmarkFilterOn, swaps the bookmark image and re-runs the search with the unchanged
   * query.
   */
  protected void toggleBookmarkFilter(View view)
  {
    if (!bookmarkFilterOn) {
      imageLoader.displayImage(bookmark, "drawable://2131231002");
      bookmarkFilterOn = true;
    } else {
      imageLoader.displayImage(bookmark, "drawable://2131231001");
      bookmarkFilterOn = false;
    }
    applyFilter(filterQuery);
  }

  protected RecyclerView.LayoutManager getLayoutManager() {
    return layoutManager;
  }

  protected RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Uses the same cancel-and-replace flow as the activity's task, but toggles the loading view
   * directly and has no side index to rebuild.
   */
  class SearchTask extends AsyncTask<CharSequence, Void, T> {

    protected T doInBackground(CharSequence... charSequences) {
      return !isCancelled() ? filterItems(charSequences[0]) : null;
    }

    protected void onPostExecute(T results) {
      if (!isCancelled()) {
        if (results != null) {
          showResults(results);
          recyclerView.addOnScrollListener(imageLoader.getRecyclerScrollListener());
        }
        // Restored once and then cleared, so later searches keep the current scroll position.
        if (savedListState != null) {
          getLayoutManager().onRestoreInstanceState(savedListState);
          savedListState = null;
        }
        // Reached only when the task is not cancelled; a replacing task has already shown loading
        // in its own onPreExecute.
        loading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      }
    }

    protected void onPreExecute() {
      loading.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }

  }

}
