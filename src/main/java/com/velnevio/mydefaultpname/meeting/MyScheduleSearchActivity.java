/*
 * Shows the user's schedule as one list that merges presentation rows, session rows holding a
 * bookmarked presentation, and personal meetings. The list can be narrowed by search text and by a
 * day chosen in a footer radio group. filterItems builds and caches the merged rows from the two
 * DAOs, fills dayLabels, applies the text and day filters, and updates the credit bar. showResults
 * then binds the rows to the adapter, groups section headers by time text and builds the footer
 * buttons once per load. A first creation or a pull to refresh starts a retrieval for action 26,
 * and the matching ActionEvent clears the cache so the next filter pass reloads.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.meeting.MeetingItem.MeetingItemBuilder;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationFactory;
import com.velnevio.mydefaultpname.presentations.PresentationSearchFilter;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.BookmarkItemFactory;
import com.velnevio.mydefaultpname.presentations.PresentationSyncer;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.display.DisplayFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TimeConverter;
import com.velnevio.stsevents.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyScheduleSearchActivity extends BaseRecyclerActivity<MeetingItem> implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Shared by the bookmark image binder and the bookmark click listener built in showResults.
	 */
	protected static ImageOptions imageOptions = com.velnevio.mydefaultpname.utils.ImageBinder.createImageOptions(true, true, true);

    public static final int ZERO_VALUE = 0;

    /**
     * Minimum gap between pulls that start a new retrieval: 20 seconds, or 20 000 ms.
     */
    private   static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20);

    /**
     * True until filterItems has tried once to preselect today; it is set false after that pass
     * whether or not today matched.
     */
    private volatile boolean needsCurrentDayCheck = true;
    
    /**
     * Rows last given to showResults; onItemClick indexes into this list by adapter position, so
     * it must match what the adapter shows.
     */
    private List<MeetingItem> rows;
    private RecyclerViewAdapter adapter = null;
    /**
     * Merged and bookmark-filtered rows; null makes the next filterItems call reload everything
     * from the DAOs, as onResume and the retrieval event do.
     */
    private List<MeetingItem> cachedItems = null;

    /**
     * Running credit sum for the plan bar, recomputed on every filterItems pass that keeps the bar
     * enabled.
     */
    private Double totalCredits = ZERO_VALUE + 0.0;
    private SwipeRefreshLayout swipeRefreshLayout = null;

    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;
    /**
     * Day key that rows' credit text must equal; null, blank or "All" means no day narrowing.
     */
    private volatile String selectedDay = null;
    /**
     * Lets showResults build the footer day buttons once; it is set true again when a retrieval
     * finishes.
     */
    private boolean initialSetupPending = true;
    /**
     * Today's day key, held from filterItems until showResults preselects its button, then
     * cleared.
     */
    private String defaultDayKey = null;
    
    private PresentationDao presentationDataSource;
    private MeetingDao meetingDataSource;
    private FieldRow labelProvider;
    private EventJson eventJson;
	private ViewBinder<MeetingItem, ImageView> headerBinder;
	
	private SectionHeaderDecoration headerDecoration = null;
    
    private PresentationSearchFilter presentationFilter = new PresentationSearchFilter();
    private MeetingFilter meetingFilter = new MeetingFilter();

    private long lastRefreshTime;

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    /**
     * Maps day key to button label in insertion order. "All" is put before any day key and the map
     * is never cleared, so "All" stays the first entry that showResults falls back to.
     */
    private volatile Map<String, String> dayLabels = new LinkedHashMap<String, String>();
    
    @Override
    public List<MeetingItem> filterItems(CharSequence constraint) {
		final QueryParams params = new QueryParams();
		final Calendar now = Calendar.getInstance();
        // Cache rebuild: load sessions and meetings, drop rows lacking a bookmark, sort, and add
        // day labels.
        if(cachedItems==null) {
            if(EventScribeApplication.getAccountDetails() != null
                    && EventScribeApplication.getAccountDetails().getAppEventID() != null) {
                params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
            }
            // Get sessions
			HashMap<String, String> searchTableParams = new HashMap<String, String>();
			searchTableParams.put("appEventID", getConfigInfo().getAppEventID());
            List<PresentationData> pres = Collections.emptyList();
            try {
    			// If this throws, pres stays the empty list, so meetings are still shown.
    			pres = presentationDataSource.getFilteredSessions(null, getConfigInfo().getByDaySorting(), getConference(), searchTableParams, getConfigInfo().enforceStrictSessions()).getPresentationDataList();
            } catch (Exception e) {
                // sessions that cannot be loaded are left out of the schedule
            }
            // Get meetings
            params.reset();
            if(EventScribeApplication.getAccountDetails() != null
            		&& EventScribeApplication.getAccountDetails().getAppEventID() != null) {
            	params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
            }

            List<MeetingData> meetings = meetingDataSource.findList(params);
            //Create row objects
            cachedItems = new ArrayList<MeetingItem>();
            cachedItems.addAll(buildPresentationRows(pres));
            cachedItems.addAll(buildMeetingRows(meetings, now));

            List<MeetingItem> mItems = cachedItems;
            List<MeetingItem> tItems = new ArrayList<MeetingItem>();

            // keep meetings, bookmarked presentations and sessions holding a bookmarked presentation
            MeetingItem mdi;
            for (int i = 0; i < mItems.size(); i++) {
            	mdi = mItems.get(i);
            	// A session row is kept only if some presentation with the same session id and
            	// date is bookmarked; a query error drops the row.
            	if (mdi.hasPresentation()) {
                	boolean addToList = false;
					try {
						HashMap<String, String> sessionParams = new HashMap<String, String>();
						sessionParams.put("sessionID", mdi.getPresentation().getSessionID());
						sessionParams.put("presentationDate", mdi.getPresentation().getDate());
						sessionParams.put("appClientID", getConfigInfo().getAppClientID());
		    			sessionParams.put("appEventID", getConfigInfo().getAppEventID());
						List<Presentation> presentationsInSession = presentationDataSource.getSorted("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", "", sessionParams);
						for (Presentation p : presentationsInSession) {
							if (p.isBookmarked()) {
								addToList = true;
								break;
							}
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
	                if (addToList) {
	                	tItems.add(mdi);
	        		}
            	} else if (mdi.hasSlides()) {
                	// A presentation row needs its own bookmark, while rows with neither flag are
                	// meetings and are always kept.
                	if ((mdi.getPresentation().isBookmarked())) {
                		tItems.add(mdi);
            		}
            	} else {
            		tItems.add(mdi);
            	}
            }
            mItems = tItems;
            cachedItems = mItems;

            //Generate day labels
            Collections.sort(cachedItems);
            dayLabels.put("All", "All");
            // getUto() must be an integer string; it sets up the TimeConverter that turns stored
            // section values into local millis.
            TimeConverter converter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));
            SimpleDateFormat sdf = new SimpleDateFormat(getDayButtonFormat(), Locale.getDefault());

            // day labels are only built when the items span at most two weeks
            Boolean showFullDates = checkSetsForRange(cachedItems);

            // Day buttons are added only when checkSetsForRange reports a span of 14 days or less;
            // otherwise only "All" exists.
            if (!showFullDates) {
	            for (int i = 0; i < cachedItems.size(); i++) {
	            	MeetingItem item = cachedItems.get(i);
	                // On-demand presentations get no day button. The key is the row's date text
	                // without year and the label is its start formatted with the day button
	                // format; repeated keys overwrite their entry.
	                if(item.getMeeting()!=null || ((item.getPresentation()!=null) && !item.getPresentation().isOnDemand())) {
	                    now.setTimeInMillis(converter.toLocalMillis(Long.parseLong(item.getSection())));
	                    dayLabels.put(item.getCreditText(), sdf.format(now.getTime()));
	                }
	            }
            }
        }
        // Runs once per instance: while the event is ongoing, today is preselected if a day key
        // for it exists.
        if(needsCurrentDayCheck) {
            if(getAppInfo().isCurrentlyGoingOn(true)) {
                defaultDayKey = DateFormats.keyFormat.format(Calendar.getInstance().getTime());
                if(dayLabels.keySet().contains(defaultDayKey)) {
                    selectedDay = defaultDayKey;
                }
            }
            needsCurrentDayCheck = false;
        }

        final List<MeetingItem> filteredRows = new ArrayList<MeetingItem>();
        // Splits cached rows by hasSlides into presentation and meeting data, filters each with
        // its own filter, then rebuilds rows from the matches.
        if(EventUtils.isNotBlank(constraint)) {

			ArrayList<PresentationData> pres = new ArrayList<PresentationData>();
			ArrayList<MeetingData> meet = new ArrayList<MeetingData>();

			for (MeetingItem item : cachedItems) {
				if (item.hasSlides()) {
					pres.add(item.getPresentation());
				} else {
					meet.add(item.getMeeting());
				}
			}

			List<PresentationData> pRows = presentationFilter.filter(pres, constraint);
			List<MeetingData> mRows = meetingFilter.filter(meet, constraint);

			filteredRows.addAll(buildPresentationRows(pRows));
			filteredRows.addAll(buildMeetingRows(mRows, now));
        } else {
            filteredRows.addAll(cachedItems);
        }

        List<MeetingItem> dayRows;
        // Keeps rows whose credit text equals selectedDay exactly; with no day chosen, every
        // text-filtered row is kept.
        if(!EventUtils.isNotBlank(selectedDay) || selectedDay.equalsIgnoreCase("All")) {
            dayRows = filteredRows;
        } else {
            dayRows = new ArrayList<MeetingItem>(filteredRows.size()/3);
            MeetingItem row;
            for(int index = 0; index<filteredRows.size(); index++) {
                row = filteredRows.get(index);
                if(selectedDay.equals(row.getCreditText())) {
                    dayRows.add(row);
                }
            }
        }
		// Sorting again matters because the text-filter rebuild appends meeting rows after
		// presentation rows.
		Collections.sort(dayRows);
		
		TextView planBar = (TextView) MyScheduleSearchActivity.this.findViewById(R.id.cme_credits);
		final PresentationSettings ps = getConfigInfo().getEventJson().getPresentationSettings();
		// With the credit bar disabled in settings, rows return before the total or the bar is
		// touched.
		boolean removeCreditPlans = EventUtils.isEmptyOrZero(ps.getMyPlanShowCredBar());
		//Remove the Sessions Plan Bar if disabled in Settings
		if (removeCreditPlans) { 
			return dayRows;
		}
		
		new QueryParams().addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		totalCredits = 0.00;
		// The maximum must parse as a number; zero or less means no cap.
		final double maxCredit = Double.parseDouble(ps.getMyPlanTotalCreditsBarMax());

		boolean turnOffCurrentCreditsBar = false;
		List<MeetingItem> dayCreditRows = new ArrayList<>();
		for(MeetingItem row : dayRows) {
			// Credit strings that fail to parse are logged and skipped.
			if(row.getCredits() != null && !row.getCredits().isEmpty()) {
				try {
					totalCredits += Double.parseDouble(row.getCredits());
					// Example: max 5 and credits 2, 2, 2 give 6 on the third row, so the total is
					// held at 5 and the loop stops before that row is added.
					if (maxCredit > 0 && totalCredits > maxCredit) {
						totalCredits = maxCredit;
						turnOffCurrentCreditsBar = true;
						break;
					}
					dayCreditRows.add(row);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

		// When capped, the shown rows shrink to the credited rows counted before the cap, which
		// drops rows without credits too.
		if (turnOffCurrentCreditsBar) {
			dayRows.clear();
			dayRows.addAll(dayCreditRows);
		} else {
			dayCreditRows.clear();
		}

		// The bar is shown only for a positive total with ShowCreditsOnProfile equal to "1", and
		// hidden for a zero total; a positive total without the flag leaves it as it was.
		if (totalCredits > 0 && ps.getShowCreditsOnProfile().equals("1")) {
			final TextView f = planBar;
			// View changes are posted to the UI thread, whatever thread filterItems runs on.
			runOnUiThread(new Runnable() {
				public void run() {
					f.setVisibility(View.VISIBLE);
					f.setBackgroundColor(Color.parseColor(ps.getMyPlanCredBarBgColor()));
					f.setTextColor(Color.parseColor(ps.getMyPlanCredBarTextColor()));
					// The CME_Text format takes the starting text, the total and the ending text;
					// trim removes the outer spaces left when a side text is empty.
					String creditString = String.format(getResources().getString(R.string.CME_Text), ps.getMyPlanTotalCreditsBarStartingText(), totalCredits.toString(), ps.getMyPlanTotalCreditsBarEndingText()).trim();
					f.setText(creditString);
					f.setOnClickListener(new PlanBarClickListener(MyScheduleSearchActivity.this, ps));
				}
			});
		} else if (totalCredits <= 0) {
			final TextView f = planBar;
			runOnUiThread(new Runnable() {
				public void run() {
					f.setVisibility(View.GONE);
				}
			});
		}

		return dayRows;
    }

	/**
	 * Turns presentation data into rows whose title, section, credit text and flags drive sorting,
	 * day keys, click handling and binders.
	 */
	private List<MeetingItem> buildPresentationRows(final List<PresentationData> presRows) {
        final PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
    	final List<MeetingItem> mlRows = new ArrayList<MeetingItem>(presRows.size());
		String templateName = getConfigInfo().getSlideFmt();
		DisplayFactory displayFactory = new DisplayFactory(EventScribeApplication.getAccountDetails().getAccountEventID(), EventScribeApplication.getAccountDetails().getAccountClientID());
		displayFactory.create(templateName);

        for(int index = 0; index < presRows.size(); index++) {
            PresentationData data = presRows.get(index);
			final MeetingItemBuilder mib = new MeetingItemBuilder();

			// True when the data has no id. Such rows get hasPresentation and the session header
			// start time, and a click opens the presentation list for their session.
			final boolean isEven = data.getId() == null;

			String timeDisplay;
			// a time display of "1" shows the date and duration, anything else the start and end time

			String start = !isEven ? data.getStart() : data.getSessionHeaderStart();

			// Time display "1" gives "date, length"; any other value gives "date, start - end".
			if (data.getTimeDisplay() != null && data.getTimeDisplay().equals("1")) {
				timeDisplay = String.format("%s, %s", data.getDateNoYear(), data.getTimeLength());
			} else {
				timeDisplay = String.format("%s, %s - %s", data.getDateNoYear(), start, data.getEnd());
			}

            // The title carries the id, which is null for session rows; a click on a presentation
            // row opens its display by this value.
            mib.setTitle(data.getId());
			mib.setHasSlides(true);
			mib.setHasPresentation(isEven);
			// The section must be a numeric string, because checkSetsForRange and the day label
			// loop parse it with Long.parseLong.
			mib.setSection(data.getStartUNIX());
			mib.setTime(timeDisplay);
			mib.setId(R.drawable.gemiconstaryellow); //favoriteIcon

			mib.setSubtitle(data.getTitle());
			mib.setPresentation(data);
			// The date without year doubles as the day key compared with selectedDay and stored in
			// dayLabels.
			mib.setCreditText(data.getDateNoYear());
			mib.setCredits(data.getCeHours());
			mib.setCreditType(presentationSettings.getCeStartingText());
			mib.setCreditDetail(presentationSettings.getCeEndingText());
			mib.setCreditHtml(presentationSettings.getCeCreditColor());

			// Builds "label: room", adding ": authors" with the HTML reduced to text. Authors
			// appear only when a room is set, for example room B and author Ann give "label: B:
			// Ann".
			if (EventUtils.isNotBlank(data.getRoom())) {
				StringBuilder builder = new StringBuilder();
				if (EventUtils.isNotBlank(data.getRoom())){
					builder.append(labelProvider.getLabel(6));
					builder.append(": ").append(data.getRoom());
				}
				if (EventUtils.isNotBlank(data.getAuthorsDisplay())) {
					if (EventUtils.isNotBlank(data.getRoom())) {
						builder.append(": ");
					}
					builder.append(Html.fromHtml(data.getAuthorsDisplay()));
				}
				if (builder.length() > 0) {
					mib.setSectionDetail(builder.toString());
				}
			}

			if (data.hasSlides(getConference())) {
				// using location to hold slide image url
				mib.setLocation(data.getThumbnailUrl());
			}

            mlRows.add(new MeetingItem(mib));
        }

        return mlRows;
    }

    private List<MeetingItem> buildMeetingRows(final List<MeetingData> meetingRows, Calendar now) {
        List<MeetingItem> mlRows = new ArrayList<MeetingItem>(meetingRows.size());
        final TimeConverter converter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));
        MeetingData data;
        MeetingItemBuilder mib;
        for(int index = 0; index < meetingRows.size(); index++) {
            data = meetingRows.get(index);
            mib = new MeetingItemBuilder();
			// The meeting id as text becomes the title, which onItemClick sends to MeetingActivity
			// as the "meeting" extra.
			mib.setTitle(data.getId() + "");
			mib.setId(R.drawable.user_meeting);
			// The start is converted with the same TimeConverter setup as the day labels, so both
			// read one time base.
			mib.setSection(data.getStartUnix(converter));
			mib.setTime(data.getDisplayTimeSpan(now));
			mib.setMeeting(data);
			mib.setCreditText(data.getDateNoYear(now));
			mib.setSubtitle(data.getTitle());
            // The detail line is set only for a non-blank location, as "label: location".
            if (EventUtils.isNotBlank(data.getLocation())) {
                StringBuilder sectionDetailBuilder = new StringBuilder();
                if (EventUtils.isNotBlank(data.getLocation())) {
                    sectionDetailBuilder.append(labelProvider.getLabel(6)).append(": ").append(data.getLocation());
                }
                if (sectionDetailBuilder.length() > 0) {
                    mib.setSectionDetail(sectionDetailBuilder.toString());
                }
            }
            mlRows.add(new MeetingItem(mib));
        }
        return mlRows;
    }

	@Override
	public boolean supportsTextFilter() {
		return true;
	}
	
	/**
	 * Returns true when the first and last sorted items lie more than 14 whole days apart, or when
	 * parsing fails. It returns false for an empty list or a span of 14 days or less. Example: 10
	 * days 20 hours apart truncates to 10, so day buttons are built.
	 */
	private boolean checkSetsForRange(List<MeetingItem> items) {

        // default the range to exceed beyond the limit
        Boolean exceeded = true;

        try {
            if (items == null || items.isEmpty()) {
                return false;
            }

            long first = Long.parseLong(items.get(0).getSection());
			long last = Long.parseLong(items.get(items.size() - 1).getSection());
            TimeConverter converter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));
            long firstDay = converter.toLocalMillis(first);
			long lastDay = converter.toLocalMillis(last);

			long time = lastDay - firstDay;
			long days = TimeUnit.MILLISECONDS.toDays(time);
			// Takes the absolute value, so the check works whichever end of the sorted list is
			// earlier.
			if (days < 0) {
				days *= -1;
			}

            if (days <= 14) {
                exceeded = false;
            }
            
        } catch (Exception e) {
            exceeded = true;
        }

        return(exceeded);
    }

	@Override
	protected void showLoading() {
        super.showLoading();
        // The footer stays hidden while loading; updateSideIndex makes it visible again.
        filterFooter.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showResults(final List<MeetingItem> rows) {

        // This is kept for onItemClick, so the positions it receives map to the same rows the
        // adapter shows.
        this.rows = rows;
        
    	TemplateTitleFormatter formatter = new TemplateTitleFormatter(getConfigInfo().getSessionNumberFormat());
		FormattedTitleSource titleSource = new FormattedTitleSource(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers());
		CreditTextBinder titleBinder = new CreditTextBinder(formatter, titleSource, getConfigInfo().getEventJson().getPresentationSettings());
		FavoriteIconBinder iconBinder = new FavoriteIconBinder(imageCache, new BookmarkClickListener<MeetingItem>(new PresentationFactory(getConference(), new BookmarkItemFactory(presentationDataSource, new PresentationSyncer(getApplicationContext(),
				new SyncDataDao(getApplicationContext(), getConference())))), imageCache, imageOptions, this));
		headerBinder = new PresentationSlideBinder();
		HtmlTextBinder detailBinder = new HtmlTextBinder();
		
    	RecyclerAdapterBuilder<MeetingItem> builder = new RecyclerAdapterBuilder<MeetingItem>();
    	builder.setItems(rows);
    	builder.setTitleBinder(titleBinder);
    	builder.setOnItemClickListener(this);
    	builder.setVisitedBinder(headerBinder);
        builder.setLayoutResId(R.layout.my_schedule_listable_row);
    	builder.setSubheadBinder(detailBinder);
    	builder.setBookmarkedBinder(new ImageBinder(imageCache, imageOptions));
    	builder.setThumbnailBinder(iconBinder);
        adapter = builder.build(this);
        getRecyclerView().setAdapter(adapter);

			// Section headers group rows by their time display text.
			SectionGrouper<MeetingItem> sectionGrouper = new SectionGrouper<>(rows, new SectionGrouper.KeySelector() {
					@Override
					public CharSequence call(Object input) {
						return ((MeetingItem) input).getTime();
					}
				});
			headerDecoration.setSections(sectionGrouper.buildSections());

			// The footer is built only on the first results after a load, so day buttons are not
			// rebuilt on every text change.
			if (this.initialSetupPending) {
					this.initialSetupPending = false;

					FooterFilter.Builder filterBuilder = new FooterFilter.Builder(this);
					filterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
					filterBuilder.setTextColor(getConfigInfo().getNavFgColor());
					filterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
					filterBuilder.setOnCheckedChangeListener(this);
					// The line count of the day button format, for example "EEE\nd" gives 2 lines.
					filterBuilder.setMaxLines(getDayButtonFormat().split("\n", -1).length - 1 + 1);
					filterBuilder.setLabels(dayLabels);
					// Preselects today when filterItems found its key; otherwise the first entry,
					// "All", is chosen.
					if (EventUtils.isNotBlank(defaultDayKey) && containsString(defaultDayKey, dayLabels.keySet())) {
							filterBuilder.setSelectedValue(defaultDayKey);
							defaultDayKey = null;
					} else {
							filterBuilder.setSelectedValue((String) dayLabels.values().toArray()[0]);
							selectedDay = (String) dayLabels.keySet().toArray()[0];
					}
					FooterFilter fooFilter = filterBuilder.build();
					fooFilter.populateButtons(MyScheduleSearchActivity.this.filterFooter, MyScheduleSearchActivity.this.filterRadioGroup);
			}
			
	}
	
	@Override
	protected void updateSideIndex() {
		super.updateSideIndex();
		
	    filterFooter.setVisibility(View.VISIBLE);
	}

	/**
	 * Large-screen resources use the tablet day format; all others use the phone format. This
	 * needs eventJson, which onCreate sets.
	 */
	public String getDayButtonFormat() {
		boolean islarge = (getResources().getBoolean(R.bool.islarge));
		return  islarge ? eventJson.getPresentationSettings().getMyPlanDayButtonFormat() : eventJson.getPresentationSettings().getMyPlanDayButtonPhoneFormat();
	}

	@Override
		protected int getLayoutResId() {
				return R.layout.my_schedule_search;
		}

		@Override
		protected void initViews() {
				navigationMenu = MenuFactory.create(16, getConference());
				navigationMenu.setTitle(getConfigInfo().getLabelMyPlan());

				BannerBinderFactory bannerFactory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
				setBannerDisplay(bannerFactory.createBinder(BannerData.DEFAULT));
		}
   
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	// Each footer button's tag holds its day key; "All" becomes null, which means no day
    	// filter.
    	selectedDay = (String) group.findViewById(checkedId).getTag();
    	if(selectedDay.equals("All")) {
    		selectedDay = null;
    	}
    	// The search text is cleared so that only the day narrows the rows after a switch.
    	clearFilterText();
    	applyFilter(filterQuery);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The DAOs and label provider must exist before any filterItems call, which reads them.
		presentationDataSource = new PresentationDao(getApplicationContext(), getConference());
        meetingDataSource = new MeetingDao(getApplicationContext());
        labelProvider = new FieldRow(getConfigInfo().getLabels());

        TextView addMeetingTV = (TextView) findViewById(R.id.add_meeting_tv);
		if (getConfigInfo() != null && EventUtils.isNotBlank(getConfigInfo().getNavBgColor())) {
			addMeetingTV.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
		}
		if (getConfigInfo() != null && EventUtils.isNotBlank(getConfigInfo().getNavFgColor())) {
			com.velnevio.mydefaultpname.utils.ImageBinder.applyNavFgColor(getConfigInfo(), addMeetingTV);
		}
		// Label 47 supplies the button's noun, with "Meeting" used when that label is empty.
		if (TextUtils.isEmpty(labelProvider.getLabel(47))) {
			addMeetingTV.setText(String.format(getString(R.string.add_meeting_hyphens), "Meeting"));
		} else {
			addMeetingTV.setText(String.format(getString(R.string.add_meeting_hyphens), labelProvider.getLabel(47)) );
		}

        eventJson = getConfigInfo().getEventJson();

		addMeetingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(MyScheduleSearchActivity.this, MeetingActivity.class);
              // A null "meeting" extra, unlike the id passed from onItemClick.
              intent.putExtra("meeting", (String) null);
              startActivity(intent);
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Retrieval starts only on a fresh creation; a restored instance takes lastRefreshTime
        // from its bundle instead.
        if(savedInstanceState == null) {
            ActivityNavigator.startDataRetrieval(getConference().getEventId(), 26);
            lastRefreshTime = System.currentTimeMillis();
        }

        setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getRecyclerView().setLayoutManager(getLayoutManager());

        Resources res = getResources();
        // Draws the time headers set in showResults, at the recycler header height.
        headerDecoration = new SectionHeaderDecoration(res.getDimensionPixelSize(R.dimen.recycler_header_height), true);
        getRecyclerView().addItemDecoration(headerDecoration);
	}

    @Subscribe(priority = 1)
    public void onEvent(ActionEvent event) {
        switch(event.getAction()) {
            case 26:
                // With priority 1 this subscriber sees the event first, and cancelling stops
                // delivery to lower-priority subscribers.
                EventBus.getDefault().cancelEventDelivery(event);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the cache and the setup flag makes the next pass reload the
                        // data and rebuild the footer, then the spinner stops.
                        initialSetupPending = true;
                        cachedItems=null;
                        applyFilter(filterQuery);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                break;
        }
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        MeetingItem details = rows.get(position);

        // Session rows also have hasSlides set, so hasPresentation must be checked first.
        if (details.hasPresentation()) {
			PresentationData item = details.getPresentation();
            Bundle args = new Bundle();
            args.putInt("searchOption", 9);
            args.putString("sessionId", item.getSessionID());
            args.putString("date", item.getDate());
            args.putString("sessionName", item.getTitle());
            ActivityNavigator.openPresentationSearch(this, args);

        } else if (details.hasSlides()) {
            ActivityNavigator.openPresentationDisplay(this, details.getTitle());

        } else { // is a meeting
            Intent intent = new Intent(this, MeetingActivity.class);
            intent.putExtra("meeting", details.getTitle());
            startActivity(intent);
        }

	}

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        if(inState!=null) {
            // Restores the throttle time so a recreated activity still enforces the 20 second gap.
            lastRefreshTime = inState.getLong("refreshTime");
        }
    }

    @Override
    protected void onResume() {
        // The cache is cleared before super.onResume(), so the next filterItems call reads fresh
        // data.
        cachedItems = null;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("refreshTime", lastRefreshTime);
    }

    @Override
    public void onRefresh() {
        // Example: a pull 12 s after the last retrieval is within 20 000 ms, so it only stops the
        // spinner.
        if(System.currentTimeMillis() - lastRefreshTime>REFRESH_INTERVAL_MS) {
            ActivityNavigator.startDataRetrieval(getConference().getEventId(), 26);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

 }
