/*
 * Shows an event's presentations one day at a time, with a footer of day buttons, an optional
 * bookmark filter and a text search. filterItems() loads the event's presentations into the
 * allPresentations cache and removes private ones and any that miss the schedule-code criteria
 * from the launching intent. It then narrows the list by bookmark, selected date and search text.
 * On its first run showResults() builds the day buttons and picks the starting day; on every run
 * it rebuilds the adapter and the time-range section headers. The footer listener sets
 * selectedDate and reruns the filter, and onResume() clears the cache so the next pass queries the
 * database again.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.display.DisplayFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TimeConverter;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * View to display all Presentations filtered by a given date.  The date is
 * selected with a footer radio button.
 */
public class PresentationBrowseByDateWithFilterActivity extends BaseRecyclerActivity<PresentationData> {

    /**
	 * The currently selected filter date
	 */
	private volatile String selectedDate;
    /**
     * Row binders created in onCreate() and handed to recyclerBuilder; each one fills one slot of
     * a presentation_recycler_row item.
     */
    private ViewBinder<PresentationData, TextView> presNumberBinder;
    private ViewBinder<PresentationData, ImageView> slideThumbnailBinder;
    private ViewBinder<PresentationData, ImageView> bookmarkIconBinder;
    private ViewBinder<PresentationData, ImageView> statusIconBinder;
    private ViewBinder<PresentationData, TextView> labelBinder;

	/**
	 * Configured once in onCreate(); showResults() gives it a new item list and builds a fresh
	 * adapter from it on every call.
	 */
	private RecyclerAdapterBuilder<PresentationData> recyclerBuilder;

    /**
     * The layout must contain the filter_footer and footer_filter_group views, because the view
     * binding looks both up as required views.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.top_filter_recycler_search;
    }

    /**
	 * The displayed list of Presentations
	 */
	private List<PresentationData> displayedPresentations = null;

	/**
	 * Cached list of all the Presentations.  
	 * 
	 * We use the cached list so that repeated calls to filterItems() don't
	 * need to repeatedly hit the database.  When the view resumes the cached
	 * list is cleared.
	 */
	private volatile List<PresentationData> allPresentations = null;
	
	/**
	 * Replaced on each showResults() call; the scroll to today's row is computed from the adapter
	 * built in that same call.
	 */
	private RecyclerViewAdapter recyclerAdapter = null;
	
	/**
	 * Source of the event's presentations; it is only queried when allPresentations is null.
	 */
	private PresentationDao presentationRepository = null;
	private PresentationSearchFilter searchFilter;
    /**
     * Schedule-code criteria read from the intent in onCreate(); a code string that is empty
     * leaves that code unrestricted.
     */
    private SearchCriteria filterSettings;
	
	/**
	 * True until the results have been shown for the first time.
	 */
	private boolean firstLoad = true;

	/**
	 * Draws the section headers; its sections are replaced after every new adapter so they match
	 * displayedPresentations.
	 */
	private SectionHeaderDecoration headerDecoration = null;

    private ImageOptions imageOptions;

    /**
     * Image options shared by the thumbnail and icon binders: images are cached in memory and each
     * target view is reset before a new load.
     */
    public PresentationBrowseByDateWithFilterActivity() {
        ImageOptions.Builder optionsBuilder = new ImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.resetViewBeforeLoading(true);
        imageOptions = optionsBuilder.build();
    }

	/**
	 * Filled by the view binding class; FooterFilter.populateButtons() later puts the day buttons
	 * into these two views.
	 */
	@BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
	@BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;
	
	/**
	 * Runs when a day button is checked: that button's tag becomes the date key that filterItems()
	 * compares with PresentationData.getDate(), the search text is cleared, and the filter runs
	 * again with filterQuery.
	 */
	private RadioGroup.OnCheckedChangeListener filterListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			selectedDate = (String) group.findViewById(checkedId).getTag();
			clearFilterText();

			applyFilter(filterQuery);
		}
	};
	
	/**
	 * On the very first pass selectedDate is still null, because showResults() sets it, so unless
	 * bookmarks are filtered the result spans every day; showResults() narrows that first result
	 * to the chosen day itself.
	 */
	@Override
	public List<PresentationData> filterItems(CharSequence constraint) {
	    QueryParams p = new QueryParams();
	    p.addEqualFilter("appEventID", getConference().getEventId());
	    // Ordering by start and end time keeps the cache chronological, and showResults() relies
	    // on that when it takes the first and last parsed dates as the range of days.
	    p.addOrderColumn("presentationTimeStartUNIX, presentationTimeEndUNIX, numberSorting COLLATE NOCASE");
	      
	    // Load the presentations if necessary
	    if (allPresentations == null)
	    {
	    	allPresentations = presentationRepository.query(p);
	    	// The cache holds the output of PresentationFilters.filterPrivate(), so every later
	    	// pass starts from that result.
	    	allPresentations = PresentationFilters.filterPrivate(allPresentations, getConfigInfo(), EventScribeApplication.getAccountDetails());
	    	
            // Check to see if we even +have+ code filters
            if (filterSettings.hasScheduleCode2() || filterSettings.hasScheduleCodeApp() || filterSettings.hasScheduleCode3()){
                final ArrayList<PresentationData> codePresentations = new ArrayList<>();

                // Each criterion is a string of codes joined by "@@@", so "A@@@B" becomes [A, B].
                // codeList2 is matched against getScheduleCodeApp(), codeList3 against
                // getScheduleCode2() and codeList4 against getScheduleCode3().
                List<String> codeList2 = Collections.emptyList();
                String codeString2 = filterSettings.getScheduleCodeApp();
                if (EventUtils.isNotEmpty(codeString2))
                {
                    codeList2 = Arrays.asList(codeString2.split("@@@"));
                }

                List<String> codeList3 = Collections.emptyList();
                final String codeString3 = filterSettings.getScheduleCode2();
                if (EventUtils.isNotEmpty(codeString3))
                {
                    codeList3 = Arrays.asList(codeString3.split("@@@"));
                }

                List<String> codeList4 = Collections.emptyList();
                final String codeString4 = filterSettings.getScheduleCode3();
                if (EventUtils.isNotEmpty(codeString4))
                {
                    codeList4 = Arrays.asList(codeString4.split("@@@"));
                }

                for(PresentationData pd : allPresentations){

                    // Presentations whose app schedule code is among the config's private build
                    // codes are dropped before the code test.
                    if (Arrays.asList(getConfigInfo().getPrivateBuildCode()).contains(pd.getScheduleCodeApp())){
                        Log.d("PresBBDate", "Caught " + pd.getTitle());
                        continue;
                    }

                    // If there are code filter settings and the presentation matches them, add it to the list.  Otherwise, skip it.
                    if(!(codeList3.size() > 0 && !codeList3.contains(pd.getScheduleCode2())) &&
                            !(codeList4.size() > 0 && !codeList4.contains(pd.getScheduleCode3())) &&
                            !(codeList2.size() > 0 && !codeList2.contains(pd.getScheduleCodeApp()))
                            ) {
                        // A presentation is kept only if every non-empty code list contains its
                        // matching field; an empty list imposes nothing. Example: if codeList3 is
                        // [A, B] and the others are empty, schedule code 2 "C" is skipped and "A"
                        // is kept.
                        codePresentations.add(pd);
                    }
                }
                // The cache now holds only the code-matching presentations until onResume() clears
                // it.
                allPresentations = codePresentations;
            }
	    }

		// Grab a list of all presentations (with in the bookmark filter if that is 
		// enabled and the date filter is enabled if that is used) to apply
		// the text search filter to.
		ArrayList<PresentationData> workingList = new ArrayList<>(allPresentations.size());
		// bookmarkFilterOn comes from the base class. With both filters on, a presentation must be
		// bookmarked and fall on selectedDate; with only one on, only that test applies; with
		// neither on, the whole cache is copied.
		if (bookmarkFilterOn || EventUtils.isNotEmpty(this.selectedDate))
		{
			for (int i = 0 ; i < allPresentations.size() ; i++)
			{
				PresentationData p2 = allPresentations.get(i);
				if (bookmarkFilterOn && EventUtils.isNotEmpty(this.selectedDate))
				{
					if (p2.isBookmarked() && this.selectedDate.equals(p2.getDate()))
					{
						workingList.add(p2);
					}
				}
				else if (bookmarkFilterOn && p2.isBookmarked())
				{
					workingList.add(p2);
				}
				else if (EventUtils.isNotEmpty(this.selectedDate) && this.selectedDate.equals(p2.getDate()))
				{
					workingList.add(p2);
				}
			}
		}
		else
		{
			workingList.addAll(allPresentations);
		}
		
		// Filter the list by the search terms
		List<PresentationData> results = searchFilter.filter(workingList, constraint);
		PresentationFilters.filterPrivate(results, getConfigInfo(), EventScribeApplication.getAccountDetails());

		return results;
	}

	/**
	 * First call: builds the day footer from allPresentations and chooses the starting day. Every
	 * call: rebuilds the adapter from displayedPresentations, regroups the headers and scrolls to
	 * today's row.
	 */
	@Override
	public void showResults(final List<PresentationData> results) {
		if (firstLoad)
		{
			firstLoad = false;
			
			// Initialize the date labels and related settings the 
			// first time around.
			List<PresentationData> tempList = allPresentations;
			ArrayList<Date> dates = new ArrayList<>();
			
			PresentationSettings ps = getConfigInfo().getEventJson().getPresentationSettings();
            // The offset from getUto() is applied to each start time before its label is
            // formatted; a non-numeric value makes parseInt throw.
            TimeConverter converter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));
			SimpleDateFormat sdf;
            // Large screens use the full day-button format and other screens use the phone format;
            // the same choice is repeated for the button labels below.
            if (getResources().getBoolean(R.bool.islarge)){
                sdf = new SimpleDateFormat(ps.getPresentationDayButtonFormat(), Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat(ps.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
            }

            final Calendar cal = Calendar.getInstance();
			for (int i = 0 ; i < tempList.size() ; i++)
			{
				PresentationData p = tempList.get(i);
                cal.setTimeInMillis(converter.convert(Long.parseLong(p.getStartUNIX())));
				if (EventUtils.isNotEmpty(p.getDate()))
				{
					SimpleDateFormat dateTime = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
					try 
					{
						// Dates that fail to parse are skipped silently, so they take no part in
						// the range of days below, though their label is still recorded.
						dates.add(dateTime.parse(p.getDate()));
					}
					catch (Exception e){}
					
					// Maps each long date key to its label formatted from the converted start
					// time; the button map built further down replaces this map.
					filterExtras.put(p.getDate(), sdf.format(cal.getTime()));
				}
			}
			
			// With no parsable dates no footer is built, and selectedDate keeps whatever value it
			// had.
			if (dates.size() > 0)
			{
				Date firstDate = dates.get(0); 
				Date lastDate = dates.get(dates.size()-1);

                PresentationSettings presSettings = getConfigInfo().getEventJson().getPresentationSettings();
				SimpleDateFormat validDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
				LinkedHashMap<String, String> buttons = new LinkedHashMap<>();
				SimpleDateFormat sdf2;
                if (getResources().getBoolean(R.bool.islarge)){
                    sdf2 = new SimpleDateFormat(presSettings.getPresentationDayButtonFormat(), Locale.getDefault());
                } else {
                    sdf2 = new SimpleDateFormat(presSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
                }


                Date firstDateByDates;
                Date lastDateByDates;
                // Whatever the list order, firstDateByDates ends up as the later of the two dates
                // and lastDateByDates as the earlier.
                if (firstDate.after(lastDate)) {
                    firstDateByDates = firstDate;
                    lastDateByDates = lastDate;
                } else {
                    firstDateByDates = lastDate;
                    lastDateByDates = firstDate;
                }

                ArrayList<Date> dateList = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(lastDateByDates);

                // Walks forward one day at a time from the earlier date. The do-while adds at
                // least one day and stops before reaching the later date. Example: days 1 and 3
                // give day 1 and day 2.
                do {
                    dateList.add(calendar.getTime());
                    calendar.add(Calendar.DATE, 1);
                } while (calendar.getTime().before(firstDateByDates));

                Collections.sort(dateList);

                // Needed in this for loop to stop duplicate button values	
                for (Date aDateList : dateList) {
                    String key = validDateFormat.format(aDateList);
                    if (!buttons.containsValue(sdf2.format(aDateList))) {
                        buttons.put(key, sdf2.format(aDateList));
                    }
                }

                // Adds the last parsed date, which the walk stops short of; if that key already
                // exists, the entry keeps its place and only its label is set again.
                buttons.put(validDateFormat.format(lastDate), sdf2.format(lastDate));

                // filterExtras, a base-class field, now holds only these buttons; FooterFilter
                // shows them as labels.
                filterExtras = buttons;
				
				FooterFilter.Builder builder = new FooterFilter.Builder(this);
				builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
				builder.setTextColor(getConfigInfo().getNavFgColor());
				builder.setBackgroundColor(getConfigInfo().getNavBgColor());
				builder.setOnCheckedChangeListener(filterListener);
				builder.setLabels(filterExtras);

				if (EventUtils.isNotEmpty(null) && BaseRecyclerActivity.containsString(null, filterExtras.keySet()))
				{
					builder.setSelectedValue(null);
				}
				else
				{
					// Defaults to the first button: its label is selected and its long date key
					// becomes selectedDate.
					builder.setSelectedValue((String) filterExtras.values().toArray()[0]);
					this.selectedDate = (String) filterExtras.keySet().toArray()[0];
				}
				
				// Determine if we should use today's date as the default filter date
				SimpleDateFormat todayDate = DateFormats.LONG_DATE_FORMAT;
			    Calendar c = Calendar.getInstance(); 
			    String todayString = todayDate.format(c.getTime());            
			    if (EventUtils.isNotEmpty(todayString) && filterExtras.keySet().contains(todayString))
				{
					this.selectedDate = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date());
			    	builder.setSelectedValue(todayString);	        	
				}
				else
				{
					builder.setSelectedValue((String) filterExtras.values().toArray()[0]);
					this.selectedDate = (String) filterExtras.keySet().toArray()[0];	
				}
	     
				// populateButtons() fills the bound footer views, and from then on filterListener
				// receives each later day choice.
				FooterFilter filter = builder.build();
				filter.populateButtons(filterFooter, filterRadioGroup);
			}
			
			// Initially pick the activities matching the current date.  This
			// won't change with future searches since the view is resuming and
			// we're not changing the date filter.
			if (results.size() > 0 && this.selectedDate != null)
			{
				String nowDate = this.selectedDate;
				ArrayList<PresentationData> todaysPresentations = new ArrayList<>(results.size() / 5);
				for (int i = 0 ; i < results.size() ; i++)
				{
					PresentationData p = results.get(i);
					if (nowDate.equals(p.getDate()))
					{
						todaysPresentations.add(p);
					}
				}
				displayedPresentations = todaysPresentations;
			}
			else
			{
				displayedPresentations = results;
			}
		}
		else
		{
			displayedPresentations = results;
		}

		// Row positions in the new adapter follow displayedPresentations, which is the list
		// onItemClick indexes.
		recyclerBuilder.setItems(displayedPresentations);
		recyclerAdapter = recyclerBuilder.build(this);
		getRecyclerView().setAdapter(recyclerAdapter);

		// byDaySorting decides, in the key selector below, whether a header shows only the start
		// time.
		final String byDaySorting = getConference().getConfig().getByDaySorting();

        SectionGrouper<PresentationData> grouper = new SectionGrouper<>(
                displayedPresentations, new SectionGrouper.KeySelector<PresentationData>() {
            @Override
            public CharSequence call(PresentationData item) {
				PresentationData p = item;
				String time;
				
                // Start text prefers the session header start, then the session start, then the
                // presentation's own start; end text is the presentation end, or the session end
                // when that is empty.
                if (p.getSessionHeaderStart() != null && !p.getSessionHeaderStart().isEmpty()){
                    time = p.getSessionHeaderStart();
                } else if (p.getSessionStart() != null && !p.getSessionStart().isEmpty()) {
                    time = p.getSessionStart();
                } else {
                    time = p.getStart();
                }

                String end;
                if(p.getEnd() == null || p.getEnd().isEmpty()) {
                    end = p.getSessionEnd();
                }
                else {
                    end = p.getEnd();
                }

				// Under PRES_ORDERING_DAY_ST_NUMTITLE, a presentation that starts with its session
				// gets the start alone as its key; every other case gets "start - end", such as
				// "9:00 AM - 10:00 AM".
				if(byDaySorting.equals(ConfigInfo.PRES_ORDERING_DAY_ST_NUMTITLE) && p.getSessionStartUnix().equals(p.getStartUNIX())) {
					return time;
				}
				else {
					return String.format("%s - %s", time, end);
				}
            }
		});
		// Sections are rebuilt from the same list the adapter was just given, so header positions
		// line up with the rows.
		headerDecoration.setSections(grouper.buildSections());

		getRecyclerView().scrollToPosition(recyclerAdapter.findTodayPosition());
	}

    /**
     * Reports bookmark support, and filterItems() answers to it through bookmarkFilterOn.
     */
    @Override
    public boolean supportsBookmark() {
        return true;
    }


	/**
	 * Sets the navigation menu and its title from the config's search-by-day label, and shows
	 * banners of the presentations kind.
	 */
	@Override
    protected void initViews() {
		navigationMenu = MenuFactory.create(16, getConference());
		navigationMenu.setTitle(getConfigInfo().getLabelSearchByDay());

		BannerBinderFactory bannerBinderFactory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
		setBannerDisplay(bannerBinderFactory.createBinder(BannerData.PRESENTATIONS));
	}

	@Override
	public void onCreate(Bundle aSavedState) {
		super.onCreate(aSavedState);

		// The repository is created before the bookmark chain below, which is built on it.
		presentationRepository = new PresentationDao(getApplicationContext(), getConference());
		setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// Header height comes from R.dimen.recycler_header_height; the decoration is attached once
		// and only its sections change later.
		headerDecoration = new SectionHeaderDecoration(
				getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true);
		getRecyclerView().addItemDecoration(headerDecoration);

        presNumberBinder = new PresentationTextBinder(new FormattedTitleSource(
                getConfigInfo().getPresNumberFormat(),
                getConfigInfo().hasPresentationNumbers()));

		SyncDataDao dao = new SyncDataDao(getApplicationContext(), getConference());
        // The thumbnail slot's binder is built with a BookmarkClickListener over a
        // PresentationFactory, the repository and a PresentationSyncer, and it shares imageCache
        // and imageOptions with the icon binder.
        slideThumbnailBinder = new FavoriteIconBinder(imageCache,
                new BookmarkClickListener<>(new PresentationFactory(getConference(),
                        new BookmarkItemFactory(presentationRepository,
                                new PresentationSyncer(getApplicationContext(), dao))),
                        imageCache, imageOptions, this));

        DisplayFactory displayFactory = new DisplayFactory(
                EventScribeApplication.getAccountDetails().getAccountEventID(),
                EventScribeApplication.getAccountDetails().getAccountClientID());

        displayFactory.create(getConfigInfo().getSlideFmt());
        bookmarkIconBinder = new ThumbnailBinder(imageCache, imageOptions);

        EventScribeApplication.getAccountDetails().getAccountAccessLevel();

        statusIconBinder = new SlideVisibilityBinder();

        labelBinder = new PresentationInfoBinder(
                new FieldRow(getConfigInfo().getLabels()));

        // Sets one binder per row slot plus this activity as the click listener; showResults()
        // later supplies the items and builds adapters from this builder.
        RecyclerAdapterBuilder<PresentationData> builder = new RecyclerAdapterBuilder<>();
        builder.setTitleBinder(presNumberBinder);
        builder.setOnItemClickListener(this);
        builder.setBookmarkedBinder(bookmarkIconBinder);
        builder.setThumbnailBinder(slideThumbnailBinder);
        builder.setVisitedBinder(statusIconBinder);
        builder.setSubheadBinder(labelBinder);
        builder.setLayoutResId(R.layout.presentation_recycler_row);

        recyclerBuilder = builder;
		searchFilter = new PresentationSearchFilter();

		//get filter criteria
        filterSettings = new SearchCriteria(getIntent().getBundleExtra("bundle"));
        filterSettings.load();
    }

    @Override
	public void onItemClick(final AdapterView<?> adapter, final View view,
			final int position, final long id) {
		// position indexes displayedPresentations, the same list given to the adapter, so the
		// presentation opened is the one on the tapped row.
		ActivityNavigator.openPresentationDisplay(this, displayedPresentations.get(position).getId());
	}
	
	@Override
	protected void onResume() {
		//make sure that after resuming, we reload the presentations list
		allPresentations = null;
		
		// The cache is cleared before super.onResume(), so the next filter pass re-queries the
		// database and reapplies the private and code filters.
		super.onResume();
	}

    public static final int DEFAULT_FILTER = 0;

    /**
     * Enables the text search whose constraint reaches filterItems().
     */
    @Override
    public boolean supportsTextFilter() {
        return true;
    }
}
