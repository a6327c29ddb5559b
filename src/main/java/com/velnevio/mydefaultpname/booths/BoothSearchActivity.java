/*
 * Lists booths for sponsor or exhibitor browsing, filtered and ordered by intent extras and by
 * user choices. onCreate reads the mode, category and ordering, then builds the optional ordering
 * footer. searchItems turns the current state (ordering, visited, mode, category, bookmark, query
 * text) into QueryParams for BoothDao and keeps the rows in booths, which displayItems wraps in an
 * adapter. When ordering is 3 the list holds category keywords instead of booths, and picking one
 * sets category and switches back to name order. The footer selectors and the visited toggle
 * change the shared fields and rerun the search.
 */
package com.velnevio.mydefaultpname.booths;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.stsevents.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BoothSearchActivity extends BaseSearchActivity {

	/**
	 * Created in onCreate; both searchItems and the booth adapters use it.
	 */
	BoothDao boothStore = null;
	
    /**
     * Kept so onItemClick can map a clicked position back to its item: a String keyword when
     * ordering is 3, a BoothData otherwise.
     */
    ListAdapter adapter = null;
    
    /**
     * Holds the result of the last booth query. displayItems hands this field to the booth
     * adapters, not its results argument, so it must come from the searchItems call just before.
     */
    List<BoothData> booths = null;

    // Footer ordering selectors
    TextView exhibitorNameOrdView = null;
    /**
     * All three selector views stay null unless onCreate built the footer, which happens only when
     * showsExhibitorFooter is true.
     */
    TextView boothNumberOrdView = null;
    TextView categoriesOrdView = null;
    
    ConfigInfo config = EventScribeApplication.getConfigInfo();
    
    /** 
     * Ordering values, used as follows:
     * 		2 - exhibitor name (default)
     * 		1 - booth numbers
     * 		3 - categories
     */
    volatile int ordering = 2;
    /**
     * Both modes come from intent extras. When both are true, sponsorMode wins in searchItems and
     * displayItems.
     */
    boolean sponsorMode = false;
    boolean exhibitorMode = false;
    /**
     * Matched with a LIKE filter on companyKeywords; it is set from the intent or from a keyword
     * click in category mode.
     */
    String category = null;
    /**
     * Flipped by toggleVisitedFilter; while true, searchItems adds a visited = 1 filter.
     */
    boolean visitedOnly = false;
    ImageView visitedFilterIcon = null;

    @Override
    protected int getLayoutResId() {
    	// The sponsor layout is used unless exhibitorMode is set.
    	if (exhibitorMode) {
        	return R.layout.exhibitor_search;
    	} else {
    		return R.layout.sponsor_search;
    	}
    }
    
	@Override
    public List searchItems(CharSequence query) {
		// Category mode returns keyword suggestions rather than booths, filtered only by the
		// account's event id, and leaves booths unchanged.
		if (ordering == 3) {
	        QueryParams fields = new QueryParams();
	        fields.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
	        return boothStore.suggestKeywords(fields, query);
		} else {
	        // Each active setting adds one more filter to the query. The query text is applied to
	        // both companyName and companyBoothNumber.
	        QueryParams fields = new QueryParams();
	        fields.addEqualFilter("appEventID", getConference().getEventId());
	        
	        if (visitedOnly) {
	        	fields.addEqualFilter("visited", "1");
	        }
	        
	        if (sponsorMode) {
	        	fields.addEqualFilter("isSponsor", "1");
	        } else if (exhibitorMode) {
	        	fields.addEqualFilter("isExhibitor", "1");
	        }
	        
	        if(category != null) {
	        	fields.addLikeFilter("companyKeywords", category);
	        }
	        
	        if (bookmarked) {
	            fields.addEqualFilter("bookmarked", "1");
	        }
	        
	        if (EventUtils.isNotEmpty(query)) {
	            fields.addOrLikeFilter("companyName", query.toString());
	            fields.addOrLikeFilter("companyBoothNumber", query.toString());
	        }
	                
	        // Apply store-specific ordering.
	        if (sponsorMode) {
	        	// Sorted by sponsor level
	        	fields.setOrderByClause(String.format("%s COLLATE NOCASE", "sponsorLevel"));
	        	// ordering is ignored in sponsor mode; the footer is never built there either,
	        	// because showsExhibitorFooter requires sponsorMode to be false.
	        	booths = boothStore.findList(fields);
	        } else {
	        	if (ordering == 2) {
		        	// Name order puts rows with a higher BoothOrderModifier first and breaks ties
		        	// by company name.
		        	fields.setOrderByClause("BoothOrderModifier DESC, companyName");
		        }

	        	booths = boothStore.findList(fields);
	        	// Only ordering 1 reaches this sort, since ordering 3 returned earlier. Booth
	        	// numbers are sorted in memory with BoothNumberComparator.
	        	if (ordering != 2) {
	                Collections.sort(booths, new BoothNumberComparator());
	        	} 
	        }
	        return booths;
		}
    }
    
    /**
     * Sort by booth numbers if it's an int, or alpha if not.
     */
    public class BoothNumberComparator implements Comparator {

		@Override
		public int compare(Object obj1, Object obj2) {
			BoothData b1 = (BoothData) obj1;
			BoothData b2 = (BoothData) obj2;
			
	        int boothNum = 0;
	        // Int booth numbers compare numerically, e.g. "7" sorts before "12". Int numbers sort
	        // before non-int ones, and two non-int numbers are compared as text.
	        Integer n1 = parseBoothNumber(b1.getCompanyBoothNumber());
	        Integer n2 = parseBoothNumber(b2.getCompanyBoothNumber());
	        // Examples: "7" against "12" gives -1 by integer comparison; "7" against "A3" gives -1
	        // because only the first parses; "A3" against "b1" is compared as text ignoring case,
	        // giving a negative result.
	        if (n1 != null && n2 != null) {
	        	boothNum = n1.compareTo(n2);
	        } else if (n1 != null) {
	        	boothNum = -1;
	        } else if (n2 != null) {
	        	boothNum = 1;
	        } else {
	        	// A null booth number throws here when compared as text, and the sort fails.
	        	boothNum = b1.getCompanyBoothNumber().compareToIgnoreCase(b2.getCompanyBoothNumber());
	        }
	        return boothNum;
		}

		private Integer parseBoothNumber(String number) {
			try {
				// parseInt throws NumberFormatException for null, blank or non-digit text such as
				// "A3", so all of these come back as null and count as non-numeric.
				return Integer.parseInt(number);
			} catch (NumberFormatException e) {
				return null;
			}
		}
    }
    
    @Override
    public boolean hasBookmarkFilter() {
    	boolean value = true;
    	// Sponsor lists get no bookmark filter; every other mode does.
    	if (sponsorMode) {
    		value = false;
    	}
    	return value;
    }
    
	@Override
    public void displayItems(List results) {
    	
    	// Clearing the category after each display means a later rerun, for example from the
    	// visited toggle, is no longer narrowed to that category unless it is set again.
    	if (category != null) {
    		category = null;
    	}
    	
    	// Category mode shows the keyword strings in results. The booth adapters take the booths
    	// field together with the current ordering and the config flags for booth numbers and
    	// logos.
    	if (ordering == 3) {
        	adapter = new ArrayAdapter<String>(this, R.layout.menu_list_row,
        			R.id.list_content, results);
    	} else if (sponsorMode) {
        	adapter = new SponsorLevelAdapter(this, R.layout.sponsor_search_list, booths, boothStore, ordering, (!sponsorMode), imageCache, config.showExBooths(), config.hideExLogos(), getConference());
    	} else {
        	adapter = new BoothListAdapter(this, R.layout.booth_search_list, booths, boothStore, ordering, (!sponsorMode), imageCache, config.showExBooths(), config.hideExLogos(), getConference());
    	}
    	
        setListAdapter(adapter);
    }
	
	/**
	 * There's an exhibitor(s) selector footer at the bottom so the user can choose
	 * how to sort the data. 
	 * 
	 * This assumes {@link #sponsorMode} already set as appropriate.
	 * 
	 * @return True if a footer is showing. Otherwise false.
	 */
	public boolean showsExhibitorFooter() {
		
		return EventScribeApplication.getConfigInfo().showExBooths() && !sponsorMode;
	}
	
	@Override
	public boolean hasSearchBox() {
		return false;
	}
	
	@Override
	protected void initViews() {
		// Get the default menu.
		navigationMenu = MenuFactory.create(16, getConference());
		setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.DEFAULT));
	}
	
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The modes are read before super.onCreate, because getLayoutResId depends on
    	// exhibitorMode.
    	sponsorMode = getIntent().getBooleanExtra("isSponsors", false);
    	exhibitorMode = getIntent().getBooleanExtra("isExhibitor", false);
    	
        super.onCreate(savedInstanceState);
        
        visitedFilterIcon = (ImageView) findViewById(R.id.visited_filter);
        
		boothStore = new BoothDao(getApplicationContext());

        getIntent().getStringExtra("sponsorLabel");
        
        category = getIntent().getStringExtra("category");
        
        // Without an ordering extra, the list uses 2, exhibitor name order.
        ordering = getIntent().getIntExtra("ordering", 2);
        
    	if (showsExhibitorFooter()) {
	    	LayoutInflater inflater = (LayoutInflater)getSystemService(Service.LAYOUT_INFLATER_SERVICE);
	    	// The footer is inflated without a parent; its layout params are supplied when it is
	    	// added below.
	    	View footerView = inflater.inflate(R.layout.exhibitor_search_footer, null);

	    	ViewGroup layout = (ViewGroup) findViewById(R.id.default_search_layout);
	    	LayoutParams layoutParms = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        // Pins the footer to the bottom of the RelativeLayout search layout.
	        layoutParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    	layout.addView(footerView, layoutParms);
	
	    	View boothSearchFooter = findViewById(R.id.booth_search_footer);
	    	boothSearchFooter.setBackground(getResources().getDrawable(R.drawable.title_bar_gradient));
	    	exhibitorNameOrdView = (TextView) boothSearchFooter.findViewById(R.id.exhibitor_name_ord);
	    	boothNumberOrdView = (TextView) boothSearchFooter.findViewById(R.id.booth_num_ord);
	    	categoriesOrdView = (TextView) boothSearchFooter.findViewById(R.id.categories_ord);
	    	
	    	RelativeLayout listHolder = (RelativeLayout) findViewById(R.id.holder);
	    	LayoutParams holderParms = (LayoutParams) listHolder.getLayoutParams();
	    	// Placing the list holder above the footer keeps the last rows from being covered by
	    	// it.
	    	holderParms.addRule(RelativeLayout.ABOVE, boothSearchFooter.getId());
	    	listHolder.setLayoutParams(holderParms);
	    	
            // Name order goes through setExhibitorNamesOrd, which also runs a search. The other
            // orderings only restyle the footer here, since ordering already holds the intent's
            // value.
            if (ordering == 2) {
	    		setExhibitorNamesOrd(null);
	    	} else  if (ordering == 1) {
	    		runOnUiThread(new BoothNumberOrderFooterSelector(this));
	    	} else {
	    		runOnUiThread(new CategoryOrderFooterSelector(this));
	    	}
    	}
    }
	
	/**
	 * Returns all three selectors to the unselected background and button text colour. The views
	 * are null unless the footer was built, so this may only run when showsExhibitorFooter is
	 * true.
	 */
	static void resetFooterStyles(BoothSearchActivity activity) {
    	activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
    	activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
    	activity.boothNumberOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
    	activity.boothNumberOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
    	activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
    	activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
	}
    
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    	// In category mode each row is a keyword. Clicking one stores it as category and reruns
    	// the search in name order, so the list shows only booths whose keywords match it.
    	if (ordering == 3) {
    	  	category = (String) adapter.getItem(position);
    	  	setExhibitorNamesOrd(null);
    	} else {
	        BoothData data = (BoothData)adapter.getItem(position);
	        
	        // Exhibitor rows open the booth detail screen with the booth passed as the "boothData"
	        // extra. Sponsor rows open the company website, but only when it is non-empty.
	        if (!sponsorMode) {
		        Intent boothDisplay = new Intent(this, BoothDisplayActivity.class);
		        boothDisplay.putExtra("boothData", data);
		        startActivity(boothDisplay);
	        } else {
	        	if (data.getCompanyWebsite() != null && !data.getCompanyWebsite().equals(""))
	        	{
	        		ActivityNavigator.openUrl(this, data.getCompanyWebsite());
	        	}
	        }
    	}
    }
    
    /**
     * Updates based on new ordering selection.
     * @param v
     */
    public void setBoothNumbersOrd(View v) {
    	// The View parameter is not read. The footer is restyled only when it exists, and the
    	// rerun with ordering 1 sorts by booth number.
    	if (showsExhibitorFooter()) {
    		runOnUiThread(new BoothNumberOrderFooterSelector(this));
    	}
    	ordering = 1;
    	runSearch(filterQuery);
    }
    
    /**
     * Updates based on new ordering selection.
     * @param v
     */
    public void setCategoriesOrd(View v) {
    	// With ordering 3, the rerun returns category keywords instead of booths.
    	if (showsExhibitorFooter()) {
    		runOnUiThread(new CategoryOrderFooterSelector(this));
    	}
    	ordering = 3;
    	runSearch(filterQuery);
    }
    
    /**
     * Updates based on new ordering selection.
     * @param v
     */
    public void setExhibitorNamesOrd(View v) {
    	// With ordering 2, the rerun goes back to database name order.
    	if (showsExhibitorFooter()) {
    		runOnUiThread(new NameOrderFooterSelector(this));
    	}
    	ordering = 2;
    	runSearch(filterQuery);
    }
    
    /**
     * Updates based on filter selection.
     * @param v
     */
    public void toggleVisitedFilter(View v) {
    	
    	// Flips visitedOnly and swaps the filter icon to match, then reruns the search so the
    	// visited filter takes effect.
    	if (!visitedOnly) {
    		imageCache.displayImage(visitedFilterIcon, "drawable://2131231421");
    		visitedOnly = true;
    	} else {
    		imageCache.displayImage(visitedFilterIcon, "drawable://2131231420");
    		visitedOnly = false;
    	}
    	
    	runSearch(filterQuery);
    	
    }
}
