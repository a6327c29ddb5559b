/*
 * Lists the current event's super sessions one day at a time, with a footer of day buttons and a
 * name filter. filterItems loads every dated session once, ordered by ssOrder, start time and
 * name, then narrows the list to selectedDate and to names containing the filter text. showResults
 * installs the list in a new adapter and rebuilds the sticky day headers from each session's
 * label, plus time headers in one display mode. The first showResults also builds the footer
 * labels from start times and picks an initial day. A footer tap stores the button's tag as
 * selectedDate and refilters. A row tap opens the presentation search, and the result rechecks a
 * day button by index.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.SearchCriteria;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TimeConverter;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SuperSessionBrowseByDateWithFilterActivity
		extends BaseRecyclerActivity<SessionData> {

    private SessionDao sessionDao;
    /**
     * This is the list currently given to the adapter. onItemClick indexes it by adapter position,
     * so it must always be the exact list that was displayed.
     */
    private List<SessionData> sessions;
    private ViewBinder<SessionData, TextView> titleBinder;
    private ViewBinder<SessionData, TextView> timeBinder;
    private ViewBinder<SessionData, ImageView> imageBinder;
    private RecyclerAdapterBuilder<SessionData> adapterBuilder;
    private RecyclerViewAdapter adapter = null;

    @BindView(R.id.filter_footer)
	RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;

    private SearchCriteria sessionLoader;
    /**
     * Day key compared with each session's getDate. While it is empty, filterItems keeps every
     * day.
     */
    private volatile String selectedDate;
    private Bundle extras;
    private PresentationSettings presentationSettings;
    /**
     * Filled on the first filterItems call and never reloaded. The first showResults reads it to
     * build the footer, so filterItems must have run before that.
     */
    private volatile List<SessionData> allSessions;
    private ImageOptions imageOptions;
    private SectionHeaderDecoration dayHeaderDecoration = null;
    private SectionHeaderDecoration timeHeaderDecoration = null;
    private boolean firstLoad = true;

    /**
     * Options are built once for all rows. Memory caching plus resetting the view before loading
     * keeps a recycled row from briefly showing the previous row's image.
     */
    public SuperSessionBrowseByDateWithFilterActivity() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        imageOptions = builder.build();
    }

    @Override
    public List<SessionData> filterItems(CharSequence seq) {
        // Sessions with an empty date are excluded, so every cached row can map to a footer day
        // key.
        if (allSessions == null) {
            QueryParams params = new QueryParams();
            params.addEqualFilter("appEventID", getConference().getEventId());
            params.addNotEqualFilter("date", "");
            params.addOrderColumn("ssOrder");
            params.addOrderColumn("sessionTimeStartUnixTime");
            params.addOrderColumn("sessionName");
            allSessions = sessionDao.findList(params);
        }

        ArrayList<SessionData> filteredList = new ArrayList<>(allSessions.size());
        if (DefaultValues.isNotEmpty(selectedDate)) {
            for (int i = 0; i < allSessions.size(); i++) {
                SessionData sessData = allSessions.get(i);
                if (DefaultValues.isNotEmpty(selectedDate) && selectedDate.equals(sessData.getDate())) {
                    filteredList.add(sessData);
                }
            }
        } else {
            filteredList.addAll(allSessions);
        }

        // Both sides are lowercased, so the filter text "keynote" matches the name "Opening
        // Keynote". The name filter runs after the day filter, on the already narrowed list.
        if (DefaultValues.isNotEmpty(seq)) {
            ArrayList<SessionData> temp = new ArrayList<>(filteredList.size());
            for (int i = 0; i < filteredList.size(); i++) {
                SessionData data = filteredList.get(i);
                 if (data.getSessionName().toLowerCase().contains(seq.toString().toLowerCase())) {
                    temp.add(data);
                }
            }
            filteredList = temp;
        }

        return filteredList;
    }

    @Override
    public void showResults(List<SessionData> results) {
        sessions = results;

        // On first load, build the day footer and show only the selected day's sessions.
        if (firstLoad) {
            firstLoad = false;
            // Labels come from the full cache, not from results. The footer therefore lists every
            // day even when the text filter has hidden some of them.
            List<SessionData> superSessions = allSessions;

            PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
            // getUto is parsed as an int, so a non-numeric value throws NumberFormatException
            // here.
            TimeConverter timeConverter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));
            final SimpleDateFormat formatter;
            // The islarge boolean resource chooses between the tablet and phone day-button formats
            // from the presentation settings.
            if (getResources().getBoolean(R.bool.islarge)) {
                formatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonFormat(), Locale.getDefault());
            } else {
                formatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
            }
            Calendar calendar = Calendar.getInstance();
            // Each session's Unix start string is parsed, passed through the converter and
            // formatted as the label for its date key. A date key that is seen again has its label
            // replaced by the later session's formatted time.
            for (int i = 0; i < superSessions.size(); i++) {
                SessionData data = superSessions.get(i);
                calendar.setTimeInMillis(timeConverter.convert(Long.parseLong(data.getSessionTimeStartUnixTime())));
                if (DefaultValues.isNotEmpty(data.getDate())) {
                    filterExtras.put(data.getDate(), formatter.format(calendar.getTime()));
                }
            }

            FooterFilter.Builder builder =
                    new FooterFilter.Builder(this);

            builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
            builder.setTextColor(getConfigInfo().getNavFgColor());
            builder.setBackgroundColor(getConfigInfo().getNavBgColor());
            builder.setOnCheckedChangeListener(dayCheckedListener);
            builder.setLabels(filterExtras);
            // If today's date is one of the footer keys, it is preselected; otherwise the first
            // label and key are used when filterExtras has any.
            String date = DateFormats.SESSION_DATE_FORMAT.format(Calendar.getInstance().getTime());
            if (DefaultValues.isNotEmpty(date) && filterExtras.keySet().contains(date)) {
                SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                selectedDate = format.format(new Date());
                builder.setSelectedValue(date);
            } else if (!filterExtras.isEmpty()) {
                builder.setSelectedValue((String)filterExtras.values().toArray()[0]);
                selectedDate = (String)filterExtras.keySet().toArray()[0];
            }
            FooterFilter footerFilter = builder.build();
            footerFilter.populateButtons(filterFooter, filterRadioGroup);

            ArrayList<SessionData> daySessions;
            // filterItems ran before any day was chosen, so on the first load results cover all
            // days and are narrowed here. If no day was picked above, the first result's date is
            // used. The capacity sessions.size() / 5 only presizes the list; for example, 50
            // results give an initial capacity of 10.
            if (sessions.size() > 0) {
                if (!DefaultValues.isNotEmpty(selectedDate)) {
                    selectedDate = sessions.get(0).getDate();
                }
                String date2 = selectedDate;
                daySessions = new ArrayList<>(sessions.size() / 5);
                for (int i = 0; i < sessions.size(); i++) {
                    SessionData sessData = sessions.get(i);
                    if (date2.equals(sessData.getDate())) {
                        daySessions.add(sessData);
                    }
                }
                sessions = daySessions;
            }
        }

        // A new adapter is built and installed on every call, so the list always reflects the
        // latest sessions field.
        adapterBuilder.setItems(sessions);
        adapter = adapterBuilder.build(this);
        getRecyclerView().setAdapter(adapter);
        // Day headers group the displayed sessions by their ss label. They must be rebuilt from
        // the same list the adapter holds, or the headers and rows fall out of step.
        SectionGrouper<SessionData> dayGrouper =
                new SectionGrouper<>(sessions, o -> o.getSsLabel());

        dayHeaderDecoration.setSections(dayGrouper.buildSections());

        int headerType = getConfigInfo().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode();
        // Time section headers are built only with SHOW_TIME_ABOVE_SESSION_CELL; in that mode
        // onCreate gives rows no time subhead.
        if (PresentationSettings.SHOW_TIME_ABOVE_SESSION_CELL == headerType) {
            SessionHeaderBuilder headerBuilder = new SessionHeaderBuilder(sessions);
            timeHeaderDecoration.setSections(headerBuilder.buildSectionHeaders());
        }
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16,
                getConference());
        navigationMenu.setTitle(getConfigInfo()
                .getLabelSearchByDay());
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.PRESENTATIONS));
    }

    /**
     * The tapped button's tag becomes the day key. The text filter is cleared first, so the
     * reapplied filter shows the whole newly chosen day.
     */
    private RadioGroup.OnCheckedChangeListener dayCheckedListener = new RadioGroup.OnCheckedChangeListener() {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        View btn = group.findViewById(checkedId);
        selectedDate = (String) btn.getTag();
        clearFilterText();
        applyFilter(filterQuery);
	}
}; 

	@Override
	public boolean supportsTextFilter() {
    	return true;
    }
    
    @Override
    public boolean supportsBookmark() {
    	return false;
    }



    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 1 matches the startActivityForResult call in onItemClick.
    	if (requestCode == 1) {
    		if (resultCode == RESULT_OK) {
                int defaultSelectedDate = data.getIntExtra("DATE", 0);
                // The DATE extra gives a child index into the radio group, defaulting to 0, the
                // first button. Checking a different button fires dayCheckedListener, which
                // refilters the list for that day.
                RadioButton dateButton = (RadioButton)filterRadioGroup.getChildAt(defaultSelectedDate);
                dateButton.setChecked(true);
            }
    	} 
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.top_filter_recycler_search;
    }

    /**
     * Both header decorations and the adapter builder are created here, before sessionLoader.load,
     * because showResults uses them without null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);
        setLayoutManager(layoutManager);
        int height = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);

		SectionHeaderDecoration.Builder dayBuilder = new SectionHeaderDecoration.Builder(height);
        dayBuilder.setSticky(true);
        dayBuilder.setHeaderOffset(height);
        dayHeaderDecoration = dayBuilder.build();

        SectionHeaderDecoration.Builder timeBuilder = new SectionHeaderDecoration.Builder(height);
        timeBuilder.setSticky(false);
        timeBuilder.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
        timeBuilder.setBackgroundColor(Color.parseColor(getConfigInfo().getNavBgColor()));
        timeBuilder.setHeaderOffset(height);
        timeHeaderDecoration = timeBuilder.build();

        // Decorations draw in the order they are added, so the sticky day headers are drawn after,
        // and over, the time headers.
        getRecyclerView().addItemDecoration(timeHeaderDecoration);
        getRecyclerView().addItemDecoration(dayHeaderDecoration);

        sessionDao = new SessionDao(getApplicationContext(), getConference());
        titleBinder = new SessionNameBinder(presentationSettings.getNumberOfSuperSessionLines());
        // The time range subhead appears only for display modes other than NO_SUPER_SESSION_TIME
        // and SHOW_TIME_ABOVE_SESSION_CELL.
        if (presentationSettings.getSuperSessionTimeDisplayMode() != PresentationSettings.NO_SUPER_SESSION_TIME
                && PresentationSettings.SHOW_TIME_ABOVE_SESSION_CELL != getConfigInfo().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
            timeBinder = new SessionTimeRangeBinder();
        } else {
            timeBinder = new NoOpViewBinder<>();
        }
        imageBinder = new SessionImageBinder(imageCache, imageOptions);

        RecyclerAdapterBuilder<SessionData> builder = new RecyclerAdapterBuilder<>();
        builder.setTitleBinder(titleBinder);
        builder.setOnItemClickListener(this);
        builder.setSubheadBinder(timeBinder);
        builder.setImageBinder(imageBinder);
        builder.setLayoutResId(R.layout.super_session_recycler_row);
        adapterBuilder = builder;

        // The same incoming bundle is reused and extended in onItemClick, then forwarded to the
        // search activity.
        extras = getIntent().getBundleExtra("bundle");
        sessionLoader = new SearchCriteria(extras);
        sessionLoader.load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list the adapter was last given, which is the same list held in
        // sessions.
        SessionData data = sessions.get(position);
        extras.putInt("searchOption", 9);
        extras.putString("sessionId", data.getSessionID());
        extras.putString("sessionName", data.getSessionName());
        // The footer labels and the checked button's index travel with the search request. The
        // index comes back in the DATE extra so that onActivityResult can recheck the same day.
        extras.putStringArray("footerDatesExtra", filterExtras.values().toArray(new String[0]));
        extras.putInt("DATE", filterRadioGroup.indexOfChild(findViewById(filterRadioGroup.getCheckedRadioButtonId())));

        Context context = view.getContext();
        Bundle bundle = extras;
        Intent intent = new Intent(context, PresentationSearchActivity.class);
        intent.putExtra("bundle", bundle);

        startActivityForResult(intent, 1);
    }
}
