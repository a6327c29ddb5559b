/*
 * What the exhibitor list shows depends on orderingState, categoryFilter, the visited and bookmark
 * filters and the search text. Each change calls startFilter with the current search text.
 * filterItems builds the query, then loads and sorts booths, or keyword strings in category order.
 * showResults picks the adapter for the current order. EventBus events switch the order, and visit
 * or bookmark events update the cached booths in place, so the list redraws without a new query.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothNameComparator;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.NumberComparator;
import com.velnevio.stsevents.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Booth list with three orderings held in orderingState: 1 is by booth number, 2 is the default
 * name order, 3 lists categories as strings instead of booths.
 */
public class SortableExhibitorListFragment extends ActionBarFragment {

	
	
	/**
	 * Created in onCreate with the application instance, so it does not hold the hosting activity.
	 */
	private BoothDao boothStore = null;
	
	private ListAdapter listAdapter = null;
	
	/**
	 * Not saved across recreation, unlike orderingState and categoryFilter, so it resets to off.
	 */
	private boolean visitedFilterOn = false;
	private ImageView visitedFilterView = null;
	
	private TextView headerView = null;
	private TextView footerView = null;
	
	private TextView countView = null;
	
	private EditText searchBox = null;
	
	/**
	 * Saved in onSaveInstanceState and restored in onCreate, defaulting to 2 (name order).
	 */
	private volatile int orderingState = 2;
	
	/**
	 * Category that limits booths by keyword; null means no category limit. It is saved under the
	 * key "categoryState".
	 */
	String categoryFilter = null;
	
	/**
	 * Last query result. filterItems replaces it and the change events update it; it is null
	 * before the first filter.
	 */
	private List<BoothData> booths = null;

	@Override 
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// These keys must match the ones read back in onCreate.
		state.putInt("orderingState", orderingState);
		state.putString("categoryState", categoryFilter);
	}
	
	private void clearSearchBox() {
		if (searchBox != null) {
			searchBox.setText(null);
		}
	}
	
	private void showBoothNumberOrder() {
		orderingState = 1;
		// visitedFilterView is set in onCreateView, so these order switches must run after the
		// view exists.
		visitedFilterView.setVisibility(View.VISIBLE);
		findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);		
		startFilter(searchText);
		
	}
	
	private void showCategoryOrder() {
		orderingState = 3;
		// The visited and bookmark controls are hidden in category order because filterItems
		// ignores both filters there.
		visitedFilterView.setVisibility(View.GONE);
		findView(R.id.bookmark_filter).setVisibility(View.GONE);
		startFilter(searchText);
		
	}
	
	private void showDefaultOrder() {
		orderingState = 2;
		visitedFilterView.setVisibility(View.VISIBLE);
		findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
		startFilter(searchText);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.exhibitor_list_frag;
	}
	
	@Override
	protected boolean hasSideIndex() {
		// With the booth index hidden, the filter bar is hidden only in booth-number order.
		if (getConference().getConfig().getEventJson().getExpoSettings().isBoothIndexHidden() 
				&& orderingState == 1) {
			return false;
		}
		// True in every other case, including name order, category order and booth-number order
		// while the index is shown.
		return true;
	}
	
	@Override
	public String getFragmentTitle() {
		return FragmentType.EXHIBITOR_LIST.getName();
	}
	
	@Override
	protected void initViews() {
		 setBannerController(new BannerBinderFactory(getAppInfo(),
				getBannerHelper(), imageLoader, 
				((BaseActivity)getActivity()).getTileManager()).createBinder(BannerData.EXPO));
	  }
	
	@SuppressWarnings("unchecked")
	@Override
	public void showResults(List list) {
		
		// The title is skipped when the fragment is detached or its activity is not a
		// BaseActivity.
		if (getActivity() != null &&
				 getActivity() instanceof BaseActivity) {
				// The title shows the selected category, or is cleared when none is set.
				if (DefaultValues.hasText(this.categoryFilter)) {
					 ((BaseActivity)getActivity()).setTitleText(this.categoryFilter);
				} else {
					 ((BaseActivity)getActivity()).setTitleText("");
				}
			}
		// In category order the list passed in holds strings from suggestKeywords; other orders
		// ignore the argument and use the booths field filled by filterItems.
		if (orderingState == 3) {
		 listAdapter = new CategoryIndexAdapter(getActivity(),
					R.layout.exhibitor_category_row, list, true
					);
		 getListView().setAdapter(listAdapter);
		 
		
		} else {
			// The booths are posted on the bus before this list's adapter is replaced.
			EventBus.getDefault().post(new BoothListEvent(this.booths));
			// The last argument is 2 in booth-number order and 1 otherwise; the current
			// orderingState is passed as well.
			listAdapter = new BoothIndexAdapter(getActivity(),
    				R.layout.exhibitor_search_row, this.booths, boothStore,
    				orderingState, true, imageLoader, getConference().getConfig().showExBooths(),
    				getConference().getConfig().hideExLogos(), getConference(),
    				((orderingState == 1) ? 2 : 1));
		  getListView().setAdapter(listAdapter);
		  
		} 
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		// The views below are looked up only after super.onCreateView has returned the layout.
		View returnView = super.onCreateView(inflater, container, savedInstanceState);
		visitedFilterView = (ImageView)findView(R.id.visited_filter);
		visitedFilterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleVisitedFilter(v);
			}
			
		});
		searchBox = (EditText)findView(R.id.search_box);
		return returnView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boothStore = new BoothDao(EventScribeApplication.getInstance());
		if (savedInstanceState != null) {
			// Falls back to 2 if the key is missing; categoryFilter stays null when no category
			// was saved.
			orderingState = savedInstanceState.getInt("orderingState", 2);
			categoryFilter = savedInstanceState.getString("categoryState");
		}
		
	}
	
	public void toggleVisitedFilter(View v) {
		
		if (!visitedFilterOn) {
			// Swaps the icon to show the new filter state, then reruns the search so the list
			// reflects it.
			imageLoader.displayCached(visitedFilterView,"drawable://"+R.drawable.visited);
			visitedFilterOn = true;
		} else {
			imageLoader.displayCached(visitedFilterView,"drawable://"+R.drawable.mystery);
			visitedFilterOn = false;
		}
		startFilter(searchText);
		
	}
	
	@Override
	public List filterItems(CharSequence constraint) {
		
		QueryParams qp = new QueryParams();
		// Every query, including keyword suggestions, is limited to the current event.
		qp.addEqualFilter("appEventID", getEventId());
		
		// Category order returns early, so the visited, bookmark and booth-number filters never
		// apply to keyword suggestions.
		if (orderingState == 3) {
			//this will return a list _of strings_, not BoothData
			return boothStore.suggestKeywords(qp, constraint);
		}
		if (visitedFilterOn) {
			// Flag columns are compared with the string "1".
			qp.addEqualFilter("visited", "1");
		}
		if (orderingState == 1) {
			// Booth-number order excludes booths with an empty number; those numbered "0" are
			// removed after the query.
			qp.addNotEqualFilter("companyBoothNumber", "");
		}
		// Only exhibitor rows are listed.
		qp.addEqualFilter("isExhibitor", "1");
		if (this.categoryFilter != null) {
			// Matches the category text against companyKeywords through addLikeFilter.
			qp.addLikeFilter("companyKeywords", categoryFilter);
		}

		// Applies in orders 1 and 2 only, because category order has already returned.
		if (bookmarkFiltered) {
			qp.addEqualFilter("bookmarked", "1");
		}
		
		if (DefaultValues.hasText(constraint)) {
			
			// The three OR filters let the text match name or either description.
			qp.addOrLikeFilter("companyName", constraint.toString());
			qp.addOrLikeFilter("companyDescriptionLong", constraint.toString());
			qp.addOrLikeFilter("companyDescriptionShort", constraint.toString());
			
		}
		
		// Rows without a company name are always excluded.
		qp.addNotEqualFilter("companyName", "");
		
		
		
		// Replaces the cached list that the visit and bookmark events update.
		booths = boothStore.findList(qp);
		
		
		// Orders 1 and 3 sort by NumberComparator; order 2 sorts by BoothNameComparator below.
		if (orderingState != 2) {
			Collections.sort(booths, new NumberComparator());
		}
		//if sorted by booth number, drop the booths numbered "0"
		if (orderingState == 1) {
			for (int i = 0; i < booths.size(); i++) {
				// Only the exact string "0" is dropped; "00" or " 0" stay in the list.
				if ("0".equals(booths.get(i).getCompanyBoothNumber())) {
					// Decrementing i after removal keeps the next element, which shifted into slot
					// i, from being skipped.
					booths.remove(i);
					i--;
				}
			}
		}
		if (orderingState == 2) {
			Collections.sort(booths, new BoothNameComparator());
		}
		
		
		return booths;
	}
	
	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long l) {
		// In category order the adapter items are strings, so the cast to BoothData would fail
		// there; each branch casts to its own item type.
		if (orderingState == 3) {
			// A category tap posts the chosen string; it does not set categoryFilter here.
			EventBus.getDefault().post(new CategorySelectedEvent(
					(String)listAdapter.getItem(position)));
		} else {
			EventBus.getDefault()
    		.post(
    				new BoothIdEvent(((BoothData)listAdapter.getItem(position)).getBoothID()));
		}
		
    }

	@Override 
	public void onResume() {
		super.onResume();
		// Recomputed on resume because orderingState may have been restored in onCreate.
		setSideIndexPending(hasSideIndex());
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final BoothVisitChangedEvent event) {
		// booths is null until filterItems has run, so there is nothing to update before a
		// search has happened.
		if (booths == null) {
			return;
		}
		for (BoothData b : booths) {
			// Matched by booth id rather than by reference; only the first match is updated.
			if (b.getBoothID().equals(event.getBooth().getBoothID())) {
				// The adapter was built on this same list in showResults, so changing the object
				// and notifying redraws the row without a new query.
				b.setVisited(event.getBooth().getVisited());
				break;
			}
		}
		
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ShowExhibitorListEvent event) {
		// Each ordering event clears the category and the search text before requerying, so the
		// new order starts unfiltered.
		categoryFilter = null;
		clearSearchBox();
		// ShowExhibitorListEvent switches to category order, state 3.
		showCategoryOrder();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ExhibitorMapRefreshEvent event) {
		categoryFilter = null;
		clearSearchBox();
		showDefaultOrder();
		// Recomputed because hasSideIndex depends on the orderingState just set.
		setSideIndexPending(hasSideIndex());
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ShowBoothNumberOrderEvent event) {
		categoryFilter = null;
		clearSearchBox();
		showBoothNumberOrder();
		// Booth-number order can hide the side index when the booth index setting is on, so it is
		// recomputed here.
		setSideIndexPending(hasSideIndex());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final BoothBookmarkChangedEvent event) {
		if (booths == null) {
			return;
		}
		for (BoothData b : booths) {
			if (b.getBoothID().equals(event.getBooth().getBoothID())) {
				// Only the bookmark flag is copied; the rest of the cached booth is left as it
				// was.
				b.setBookmarked(event.getBooth().getBookmarked());
				break;
			}
		}
		
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
}
