/*
 * Shows exhibitors for one event either as a sectioned booth list or as a category list, switched
 * by orderingState: 1 groups by booth number, 2 by name, 3 lists categories. filterItems builds a
 * query from the event ID, the mode, the visited and bookmark toggles, the category filter and the
 * typed text; it stores booth results in the booths field and returns them. showResults installs a
 * CategoryIndexAdapter or a BoothIndexAdapter to match the mode. EventBus handlers switch modes on
 * category picks and ShowExhibitorListEvent, and patch cached booths when bookmark or visit flags
 * change elsewhere.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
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

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothNameComparator;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.NumberComparator;
import com.velnevio.stsevents.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorListFragment extends ActionBarFragment {
	
	/**
	 * Null means all exhibitors; otherwise booths are limited to keyword matches and the category
	 * is shown as the screen title.
	 */
	String categoryFilter = null;
	
	private BoothDao boothRepository = null;

	private ListAdapter listAdapter = null;

	/**
	 * When true, only booths flagged visited are queried.
	 */
	private boolean visitedOnly = false;
	// 1 = booth number order, 2 = alphabetical order, 3 = category list
	private volatile int orderingState = 2;
	private ImageView visitedFilter = null;
	private TextView titleView = null;
	private TextView subtitleView = null; 
	private TextView countView = null;
	@SuppressWarnings("unused")
	private EditText searchBox = null;
	
	/**
	 * Result of the last booth-mode filterItems; showResults and the change handlers use this
	 * field rather than the results argument.
	 */
	private List<BoothData> booths = null;
	
	public ExhibitorListFragment() { }
	
	@Override
	protected int getLayoutId() {
		return R.layout.exhibitor_list_frag;
	}
	
	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override
	public boolean hasSearchBox() {
		return true;
	}
	
	@Override
	protected void initViews() {
		BannerBinderFactory bbf = new BannerBinderFactory(getAppInfo(),
				getBannerHelper(),
				imageLoader,
				((BaseActivity)getActivity()).getTileManager());

		setBannerController(bbf.createBinder(BannerData.EXPO));
	}

		

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boothRepository = new BoothDao(EventScribeApplication.getInstance());
		
		/*
		 *  store category
		 */
		Bundle args = getArguments();
		// The fragment must be created with arguments, since getString is called on them
		// unchecked.
		categoryFilter = args.getString("categoryArg");
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState", orderingState);
			// A saved state replaces the argument's category, even when the saved value is null.
			categoryFilter = savedInstanceState.getString("categoryState");
		}

		
		
		
	}	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		
		visitedFilter = (ImageView)findView(R.id.visited_filter);
		visitedFilter.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				toggleVisitedFilter(v);				
			}
		});
		
		searchBox = (EditText)findView(R.id.search_box);
		
	
		
		return v;
	}
	

	@Override
	public void onResume() {		
		super.onResume();
		setSideIndexPending(true);
		
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle onstate) {
		super.onSaveInstanceState(onstate);
		// Saved here and read back in onCreate.
		onstate.putInt("orderingState", orderingState);
		onstate.putString("categoryState", categoryFilter);
		
		
	}
	
	
	/*
	 * 
	 * utility button filters
	 * 
	 */

	
	public void toggleVisitedFilter(View v) {
		
		// Flips the visited-only flag, swaps the icon to match, then re-runs the filter with the
		// current search text so the list reflects the new flag.
		if (!visitedOnly) {
			this.imageLoader.displayPlaceholder(visitedFilter, "drawable://2131231421");
			visitedOnly = true;
		} else {
			this.imageLoader.displayPlaceholder(visitedFilter, "drawable://2131231420");
			visitedOnly = false;					
		}
		
			
		startFilter(searchText);
	}
	
	/*
	 * 
	 *  overrides
	 * 
	 */
	@Override
	public void showResults(List< ? > results) {
	
		/*
		 *  set screen title text
		 */
		if (getActivity() != null && 
				getActivity() instanceof BaseActivity) {
			// Shows the chosen category as the title, or clears the title when no category is set.
			if (EventUtils.isNotBlank(categoryFilter)) {
				((BaseActivity)getActivity()).setTitleText(categoryFilter);
			} else {
				((BaseActivity)getActivity()).setTitleText("");					
			}		
		}
		
		
		
		if (orderingState == 3) {					
			// In category mode the results are the keyword strings from filterItems, and every row
			// gets a find button.
			listAdapter = new CategoryIndexAdapter(getActivity(), R.layout.exhibitor_category_row, (List<String>)results, true);
			getListView().setAdapter(listAdapter); 
		} else { // booth list 
		   										 
				// Booth mode ignores results and uses the booths field that filterItems replaced;
				// that list is posted as a BoothListEvent before the adapter is built.
				EventBus.getDefault().post(new BoothListEvent(this.booths));
				
				// Booth-number ordering (state 1) maps to group mode 2; every other state uses
				// alphabetical group mode 1.
				int groupMode = 1; // alpha
				if (orderingState == 1) {
					groupMode = 2; 
				}
				
				listAdapter = new BoothIndexAdapter(getActivity(),
						R.layout.exhibitor_search_row, booths,
						this.boothRepository,
						this.orderingState,
						true,
						this.imageLoader,
						getConference().getConfig().showExBooths(),
						getConference().getConfig().hideExLogos(),
						getConference(),
						groupMode);

				getListView().setAdapter(listAdapter);
			
		} 

	} 

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		if (orderingState == 3) {
			// Category rows hold strings and booth rows hold BoothData; the cast follows
			// orderingState, so the mode must match the adapter currently shown.
			CategorySelectedEvent selected = new CategorySelectedEvent((String)listAdapter.getItem(arg2));
			EventBus.getDefault().post(selected);
		} else {
			BoothIdEvent boothSelected = new BoothIdEvent(((BoothData)listAdapter.getItem(arg2)).getBoothID());
			EventBus.getDefault().post(boothSelected);
		}

	}
	


	@SuppressWarnings("unchecked")
	@Override
	public List< ? > filterItems(CharSequence constraint) {

		// filter
		QueryParams qp = new QueryParams();
		// Every query is limited to the current event.
		qp.addEqualFilter("appEventID", getEventId());
		
		/*
		 *  if in category viewing mode, just return list of 
		 *  categories following typed search
		 */
		if (orderingState == 3) {
			// Category mode returns here, so the visited, bookmark and category filters never
			// reach keyword suggestions.
			return this.boothRepository.suggestKeywords(qp, constraint);
		}

		if (this.visitedOnly) {
			qp.addEqualFilter("visited", "1");
		}

		if (orderingState == 1) {
			// Booth-number order drops empty numbers in the query; numbers equal to "0" are
			// removed after sorting below.
			qp.addNotEqualFilter("companyBoothNumber", "");
		}

		qp.addEqualFilter("isExhibitor", "1");
		
		if (categoryFilter != null) {
			qp.addLikeFilter("companyKeywords", categoryFilter);
		}

		if (this.bookmarkFiltered) {
			qp.addEqualFilter("bookmarked", "1");
		}

		if (EventUtils.isNotBlank(constraint)) {
			qp.addOrLikeFilter("companyName", constraint.toString());
		}
		
		// Exhibitors without a company name are never listed.
		qp.addNotEqualFilter("companyName", "");

		this.booths = boothRepository.findList(qp);

		/*
		 * sort properly 
		 */
		if (orderingState != 2) {
			// Category mode has already returned, so this sorts the booth-number order.
			Collections.sort(this.booths, new NumberComparator());
		}
		
		if (orderingState == 1) {
			// Decrementing i after remove re-checks the slot the next booth shifted into. E.g.
			// numbers "0","0","12": at i=0 the first is removed, i goes to -1 then 0, the second
			// "0" is removed, leaving "12".
			for (int i = 0; i < this.booths.size(); i++) {
				if ("0".equals(booths.get(i).getCompanyBoothNumber())) {
					this.booths.remove(i);
					i--;
				}
			}
		}
		
	
		if (orderingState == 2) {
			// Alphabetical order sorts by name instead of number.
			Collections.sort(booths, new BoothNameComparator());
		}
			
		return booths;
		
	}
	
	private void showCategories() {		
		// Category mode hides the visited and bookmark buttons because its query ignores both
		// filters.
		orderingState = 3;
		
		visitedFilter.setVisibility(View.GONE);
		findView(R.id.bookmark_filter).setVisibility(View.GONE);
		
		startFilter(searchText);
	}
	
	private void showBooths() {
		// Returning to booths always selects alphabetical order.
		orderingState = 2;
		
		visitedFilter.setVisibility(View.VISIBLE);
		findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
		
		startFilter(searchText);
	}
	
	@Override
	public String getFragmentTitle() {
		return FragmentType.EXHIBITOR_LIST.getName();
	}
	
	/*
	 * 
	 * events
	 * 
	 */
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventMainThread(CategorySelectedEvent event) {
		// Picking a category clears the typed search and shows that category's booths by name.
		this.categoryFilter = event.getCategoryId();
		
		if (searchBox != null) {
			searchBox.setText(null);
		}
		showBooths();
	}

	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventMainThread(BoothVisitChangedEvent event) {
		if (this.booths == null) {
			return;
		}
		// Copies the visited flag onto the first cached booth with the same ID, then redraws; with
		// no match only the redraw happens.
		for (BoothData booth : this.booths) {
			if (booth.getBoothID().equals(event.getBooth().getBoothID())) {
				booth.setVisited(event.getBooth().getVisited());
				break;
			}
		}
		
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventMainThread(BoothBookmarkChangedEvent event) {
		if (this.booths == null) {
			return;
		}
		// Same patch as the visited handler, applied to the bookmark flag.
		for (BoothData booth : this.booths) {
			if (booth.getBoothID().equals(event.getBooth().getBoothID())) {
				booth.setBookmarked(event.getBooth().getBookmarked());
				break;
			}
		}
		
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEventMainThread(ShowExhibitorListEvent event) {
		// Resets to the full category list with no category filter and no search text.
		this.categoryFilter = null;
		if (searchBox != null) {
			searchBox.setText(null);
		}
		showCategories();
	}
}
