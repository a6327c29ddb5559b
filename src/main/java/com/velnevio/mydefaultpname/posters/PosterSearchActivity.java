/*
 * Lists conference posters in a recycler with optional section headers, a side index, a day-filter
 * footer and per-row bookmark buttons. onCreate reads the launch extras into fields. filterItems
 * then builds a QueryParams from those fields and the searchOption branch, runs it through
 * PosterRepository and the text constraint, drops private posters and sets sectionMode.
 * showResults, given the filtered list, uses sectionMode to pick the section key and builds a new
 * adapter. In schedule modes showDayFilter builds the day footer once; checking a day stores its
 * tag in selectedDayFilter and re-runs applyFilter, which keeps only posters whose start date
 * formats to that tag.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.DataChangedEvent;
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.HidingViewBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.NumberComparator;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.Subscribe;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shows a list of Posters that a user can save to their favorites list.
 */
public class PosterSearchActivity extends BaseRecyclerActivity<PosterData> {

    /**
     * Filled from the "buildCodeFilter" extra split on "@@@". When it is non-empty, every search
     * option limits rows to these codes with whereIn.
     */
    private String[] buildCodeFilters = null;
    /**
     * Used only by search option 8 as an exact session match.
     */
    private String sessionFilter = "";
    /**
     * Used by search option 3 as a LIKE pattern. It is also the single section name when
     * sectionMode is 3.
     */
    private String trackFilter = "";
    /**
     * fieldColExtra names the column and fieldExtra the value for search option 15. fieldExtra is
     * also the only section key for sectionMode 9.
     */
    private String fieldExtra = "";
    private String fieldColExtra = "";
    @BindView(R.id.default_search_layout)
    RelativeLayout rootView;
    private int headerBackgroundColor;
    private int headerTextColor;
    private int cellTextColor;
    private int audioLabelColor;
    /**
     * Replaced by a freshly built adapter on every showResults call.
     */
    private RecyclerViewAdapter<PosterData> posterAdapter = null;
    /**
     * The list onItemClick indexes by position. Both filterItems and showResults overwrite it.
     */
    List<PosterData> posters = null;
    /**
     * Picks the branch in filterItems. It comes from the "searchOption" extra; the default 0 falls
     * to the title-sorted branch.
     */
    int searchOption = defaultSearchOption;
    /**
     * -1 means showResults sets no sections, so the decoration keeps its last sections. Any other
     * value picks a key selector in showResults. Some branches, such as 9 and 10, leave it
     * unchanged.
     */
    int sectionMode = -1;
    String topic = null;
    private PosterRepository posterLoader = null;
    /**
     * Ensures the day footer is built only for the first non-empty result in search options 7, 11,
     * 14 and 16.
     */
    boolean firstLoad = true;
    private PosterSearchFilter posterQuery = new PosterSearchFilter();
    /**
     * Volatile so a value written by the radio listener is seen by whichever thread runs
     * filterItems. Null, empty or "All" means no day narrowing.
     */
    private volatile String selectedDayFilter;
    /**
     * Created in onCreate with an empty section list; showResults replaces the sections.
     */
    private SectionHeaderDecoration headerDecoration = null;

    private ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);

    public static final int defaultSearchOption = 0;

    @BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;
    /**
     * Changing the day clears the typed text before re-filtering, so a day switch always starts
     * from an unfiltered text search.
     */
    private RadioGroup.OnCheckedChangeListener dayFilterListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            View rb = group.findViewById(checkedId);
            selectedDayFilter = (String) rb.getTag();
            clearFilterText();
            applyFilter(filterQuery);
        }
    };

    /**
     * Builds the day footer from the posters' start times. Each poster that is not on demand
     * becomes a Date. If all dates fall within 14 days, one button is added per distinct button
     * label; otherwise only "All" is offered. It touches views, so callers post it with
     * runOnUiThread.
     */
    private void showDayFilter(List<PosterData> data, Boolean phoneLayout) {
        // Show day filter
        ArrayList<Date> dates = new ArrayList<>();
        try {

            for (PosterData pd : data) {
                if (!pd.isOnDemand()) {
                    // The start time is a decimal string of seconds, so multiplying by 1000 gives
                    // milliseconds; for example "90" becomes 90000. A parse failure ends the loop
                    // in the catch, and the dates collected so far are kept.
                    dates.add(new Date((Long.parseLong(pd.getStartTimeUNIX(), 10) * 1000)));
                }
            }
        }
        catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Sorting lets the first and last entries give the span. The buttons also come out in date
        // order, because LinkedHashMap keeps insertion order.
        Collections.sort(dates);
        filterRadioGroup.setVisibility(View.VISIBLE);

        SimpleDateFormat sdf, sdfButton;
        Boolean tooFar = true;
        PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
        SimpleDateFormat iPadPhoneDateFormat;
        // The phone layout uses the weekday-only "E" pattern for the option key. It also
        // overwrites the phone button format in the shared PresentationSettings, so labels are
        // weekdays too. This matches the "E" comparison in search option 16.
        if (phoneLayout) {
            presentationSettings.setPresentationDayButtonPhoneFormat("E");
            iPadPhoneDateFormat = new SimpleDateFormat("E", Locale.US);
        }
        else {
            iPadPhoneDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
        }

        // Large screens label buttons with the configured day-button format; other screens use the
        // phone format.
        if (getResources().getBoolean(R.bool.islarge)) {
            sdfButton = new SimpleDateFormat(presentationSettings.getPresentationDayButtonFormat(), Locale.getDefault());
            sdf = iPadPhoneDateFormat;
        }
        else {
            sdfButton = new SimpleDateFormat(presentationSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
            sdf = iPadPhoneDateFormat;
        }

        LinkedHashMap<String, String> dayOptions = new LinkedHashMap<>();
        // "All" is always the first option. Selecting it turns off day narrowing in filterItems.
        dayOptions.put("All", "All");

        long diff;
        try {
            // With no dates, get(0) throws and the catch swallows it. tooFar then stays true, so
            // only "All" is shown.
            Date startDate = dates.get(0);
            Date endDate = dates.get(dates.size() - 1);
            diff = startDate.getTime() - endDate.getTime();
            // toDays truncates, so a span of 14 days and 20 hours counts as 14 and still gets day
            // buttons, while 15 days does not. The sign is dropped below.
            diff = TimeUnit.MILLISECONDS.toDays(diff);
            if (diff < 0) {
                diff = diff * -1;
            }
            tooFar = !(diff <= 14);
        }
        catch (Exception ignored) {}

        if (!tooFar) {
            for (Date date : dates) {
                String formattedSdf = sdf.format(date);

                // Entries are deduplicated by button label, so many posters on one day add a
                // single option. Each option is keyed by its sdf text, which is what
                // selectedDayFilter is later compared with. With weekday-only labels, two Mondays
                // a week apart share one button, keyed by the first Monday's text.
                if (!dayOptions.containsValue(sdfButton.format(date))) {
                    dayOptions.put(formattedSdf, sdfButton.format(date));
                }
            }
        }

        filterExtras = dayOptions;

        // Build Footer
        FooterFilter.Builder footerFilterBuilder = new FooterFilter.Builder(this);
        footerFilterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        footerFilterBuilder.setTextColor(getConfigInfo().getNavFgColor());
        footerFilterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
        footerFilterBuilder.setOnCheckedChangeListener(dayFilterListener);
        footerFilterBuilder.setLabels(dayOptions);

        // Anchoring the search holder below the footer keeps the footer from covering the search
        // field.
        RelativeLayout searchHolder = findViewById(R.id.search_holder);
        filterFooter.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchHolder.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.filter_footer);
        searchHolder.setLayoutParams(lp);

        footerFilterBuilder.build().populateButtons(filterFooter, filterRadioGroup);
    }

    /**
     * Builds one QueryParams per call. The event ID is always applied, then the bookmark, topic
     * and build-code conditions. The searchOption branch adds its own conditions, order and
     * sectionMode, and passes the repository rows through posterQuery.filter with the constraint.
     * Private posters are then removed, and the result is stored in posters and returned.
     */
    @Override
    public List<PosterData> filterItems(CharSequence constraint) {
        String sortingType = getConfigInfo().getPosterSort();
        QueryParams postersQuery = new QueryParams();
        postersQuery.whereEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        // The default order is by sorting title, case-insensitive.
        String sort = String.format("%s COLLATE NOCASE", "posterTitleSorting");

        // Filter if favorites selected
        if (bookmarkFilterOn) {
            postersQuery.whereEquals("bookmarked", "1");
        }

        // Filter if topic on
        if (topic != null) {
            postersQuery.whereEquals("topic", topic);
        }

        // Always apply build codes.
        if (buildCodeFilters != null && buildCodeFilters.length > 0) {
            postersQuery.whereIn("buildCodeFilter", Arrays.asList(buildCodeFilters));
        }

        // Now build query based on option
        List<PosterData> posters;
        switch (searchOption) {
            case 15:    // Field Group
                postersQuery.whereEquals(fieldColExtra, fieldExtra);
                sectionMode = 9;
                // With number sorting, the SQL order is skipped and NumberComparator orders the
                // rows in memory.
                if (ConfigInfo.NUMBER_POSTER_SORT.equals(sortingType)) {
                    posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                    Collections.sort(posters, new NumberComparator());
                }
                else {
                    postersQuery.orderBy(sort);
                    posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                }
                break;
            case 11:   // Schedule by day > time > title
                sectionMode = 10;
                postersQuery.orderBy("posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);

                // This in-memory sort replaces the time order from the query when number sorting
                // is configured.
                if (ConfigInfo.NUMBER_POSTER_SORT.equals(sortingType)) {
                    Collections.sort(posters, new NumberComparator());
                }

                // Returning early on an empty result leaves firstLoad true, so the footer is still
                // built once data arrives.
                if (posters == null || posters.isEmpty())
                    break;

                // The lambda needs an effectively final variable, and posters is reassigned below.
                final List<PosterData> dayTiemList = posters;
                if (firstLoad) {
                    firstLoad = false;
                    runOnUiThread(() -> showDayFilter(dayTiemList, false));
                }

                List<PosterData> filteredByDay = new ArrayList<>();
                // Each poster's start date is formatted as weekday, month, day and year in US
                // English. Only posters whose text equals the selected tag are kept.
                if (EventUtils.isNotEmpty(selectedDayFilter) && !selectedDayFilter.equalsIgnoreCase("All")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                    for (PosterData posterData : posters) {
                        Date d = new Date((Long.parseLong(posterData.getStartTimeUNIX(), 10) * 1000));

                        String dText = sdf.format(d);
                        if (dText.equals(selectedDayFilter)) {
                            filteredByDay.add(posterData);
                        }
                    }
                    posters = filteredByDay;
                }
                break;

            case 16:   // Schedule by day > time > number
                // This mode uses the phone-style footer, whose keys are US weekday abbreviations,
                // so the comparison below also formats with "E".
                sectionMode = 1;
                postersQuery.orderBy("posterStartTimeUNIX, posterNumber COLLATE NOCASE");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);

                if (posters == null || posters.isEmpty())
                    break;

                final List<PosterData> posterList = posters;

                // Here firstLoad is checked and cleared inside the posted runnable, on the UI
                // thread.
                runOnUiThread(() -> {
                    if (firstLoad) {
                        firstLoad = false;
                        showDayFilter(posterList, true);
                    }
                });

                List<PosterData> dayFiltered = new ArrayList<>();
                if (EventUtils.isNotEmpty(selectedDayFilter) && !selectedDayFilter.equalsIgnoreCase("All")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.US);
                    for (PosterData posterDatum : posters) {
                        Date d = new Date(Long.parseLong(posterDatum.getStartTimeUNIX(), 10) * 1000);

                        String dText = sdf.format(d);
                        if (dText.equals(selectedDayFilter)) {
                            dayFiltered.add(posterDatum);
                        }
                    }
                    posters = dayFiltered;
                }
                break;

            case 14:    // Schedule by time > number
                sectionMode = 8;
                postersQuery.orderBy("posterStartTimeUNIX, posterNumber COLLATE NOCASE");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);

                if (posters == null || posters.isEmpty())
                    break;

                final List<PosterData> dtPaginated = posters;
                runOnUiThread(() -> {
                    if (firstLoad) {
                        firstLoad = false;
                        showDayFilter(dtPaginated, false);
                    }
                });

                List<PosterData> filtered = new ArrayList<>();
                if (EventUtils.isNotEmpty(selectedDayFilter) && !selectedDayFilter.equalsIgnoreCase("All")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                    for (PosterData posterDatum : posters) {
                        Date d = new Date(Long.parseLong(posterDatum.getStartTimeUNIX(), 10) * 1000);

                        String dText = sdf.format(d);
                        if (dText.equals(selectedDayFilter)) {
                            filtered.add(posterDatum);
                        }
                    }
                    posters = filtered;
                }

                break;
            case 13:    // #
                sectionMode = 7;
                // Room must be present and non-empty, and the number must be neither empty nor
                // "&nbsp;". No SQL order is set, so PosterComparator alone decides the order.
                postersQuery.whereNotEquals("room", "");
                postersQuery.whereNotEquals("room", null);
                postersQuery.whereNotEquals("posterNumber", "");
                postersQuery.whereNotEquals("posterNumber", "&nbsp;");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);

                Collections.sort(posters, new PosterComparator());
                break;
            case 12:    // Room

                sectionMode = 7;
                postersQuery.whereNotEquals("room", "");
                postersQuery.whereNotEquals("room", null);
                // Ordering by room first keeps each room's posters together under the room
                // sections.
                sort = "room, posterTitleSorting COLLATE NOCASE";
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
            case 10:

                // sectionMode is not set here, so it keeps its previous value.
                sort = "posterNumber COLLATE NOCASE";
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;

            case 2:     // Group Title / #

                postersQuery.whereNotEquals("posterNumber", "");
                postersQuery.whereNotEquals("posterNumber", "&nbsp;");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                // Uses PosterData's natural ordering.
                Collections.sort(posters);

                // For this event ID, grouping is turned off and the numeric check below is
                // skipped.
                if (getAppInfo().getEventID().equals("2088")) {
                    sectionMode = -1;
                    break;
                }

                boolean useNumericGrouping = false;
                if (posters.size() != 0) {
                    try {

                        // Number sections are used when the first and last numbers both parse and
                        // differ. For example, "12" and "240" give mode 6. "B7" fails to parse and
                        // gives -1, and so does a single repeated number.
                        int first = Integer.parseInt(posters.get(0).getPosterNumber(), 10);
                        int last = Integer.parseInt(posters.get(posters.size() - 1).getPosterNumber(), 10);
                        if (first != last) {
                            useNumericGrouping = true;
                        }
                    }
                    catch (NumberFormatException ignored) {}
                }

                if (useNumericGrouping) {
                    sectionMode = 6;
                }
                else {
                    sectionMode = -1;
                }
                break;
            case 4: //Group by Presenter
                sectionMode = 4;
                // Posters with an empty presenter last name are excluded. The rest are ordered by
                // last name, first name, then title.
                postersQuery.orderBy("posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE");
                postersQuery.whereNotEquals("posterPresenterLastname", "");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
            case 3: //Group by Track
                sectionMode = 3;
                postersQuery.whereLike("track", trackFilter);
                if (ConfigInfo.NUMBER_POSTER_SORT.equals(sortingType)) {
                    posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                    Collections.sort(posters, new NumberComparator());
                }
                else {
                    postersQuery.orderBy(sort);
                    posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                }
                break;

            case 1: //Group by title
                sectionMode = 2;
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
            case 9:
                // All rows fall in one group (the key selector returns fieldExtra); sectionMode is
                // left at its previous value.
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                if (ConfigInfo.NUMBER_POSTER_SORT.equals(sortingType)) {
                    Collections.sort(posters, new NumberComparator());
                }
                break;

            case 5: //Bookmarked, grouped by title
                sectionMode = 2;
                postersQuery.whereEquals("bookmarked", "1");
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
            case 8:
                postersQuery.whereEquals("session", sessionFilter);
                sectionMode = 2;
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
            case 7: // Date

                // When poster times are hidden, sectionMode keeps its previous value.
                if (getConfigInfo().showPosterTimes()) {
                    sectionMode = 1;
                }
                postersQuery.orderBy("posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE");
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                if (ConfigInfo.NUMBER_POSTER_SORT.equals(sortingType)) {
                    // With number sorting, PosterOrderComparator replaces the time order from the
                    // query.
                    Collections.sort(posters, new PosterOrderComparator());
                }

                if (posters == null || posters.isEmpty())
                    break;

                final List<PosterData> dList = posters;
                if (firstLoad) {
                    firstLoad = false;
                    runOnUiThread(() -> showDayFilter(dList, false));
                }

                List<PosterData> filteredData = new ArrayList<>();
                if (EventUtils.isNotEmpty(selectedDayFilter) && !selectedDayFilter.equalsIgnoreCase("All")) {

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                    for (PosterData posterDatum : posters) {
                        Date d = new Date(Long.parseLong(posterDatum.getStartTimeUNIX(), 10) * 1000);

                        String dText = sdf.format(d);
                        if (dText.equals(selectedDayFilter)) {
                            filteredData.add(posterDatum);
                        }
                    }
                    posters = filteredData;
                }
                break;
            case 6: // Downloaded
                // The SQL query narrows rows by the posterExists flag. Each row is then checked
                // against the account's chosen poster quality, and only passing rows reach the
                // text filter.
                postersQuery.whereEquals("posterExists", "1");
                AccountDetails downloadAccount = EventScribeApplication.getAccountDetails();
                List<PosterData> downloaded = new ArrayList<>();
                for (PosterData posterDatum : posterLoader.query(postersQuery)) {
                    if (posterDatum.posterDownloaded(downloadAccount, downloadAccount.getPosterQuality())) {
                        downloaded.add(posterDatum);
                    }
                }
                posters = posterQuery.filter(downloaded, constraint);
                break;

            case 0:
            default:
                postersQuery.orderBy(sort);
                posters = posterQuery.filter(posterLoader.query(postersQuery), constraint);
                break;
        }

        // Filter out private posters if needed
        ConfigInfo configInfo = getConfigInfo();
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();

        List<PosterData> filteredPosters = new ArrayList<>();
        // The code lists come from the account and the config as arrays and are wrapped so
        // contains can be used.
        List<String> accountCodes = Arrays.asList(accountDetails.getPrivateBuildCodes());
        List<String> configCodes = Arrays.asList(configInfo.getPrivateBuildCode());
        int original = posters.size();

        // A poster is dropped only when its build code is among the config's private codes and
        // containsAny over the account and config lists is false. That second test does not depend
        // on the poster, so it gives the same answer for every row.
        for (PosterData posterData : posters) {
            // If buildCode is null then the filter doesn't affect this data
            if (posterData.getBuildCodeFilter() == null) {
                filteredPosters.add(posterData);
                continue;
            }

            // If the current config includes this build
            boolean isBuildInConfig = configCodes.contains(posterData.getBuildCodeFilter());

            boolean hasViewerRequest = EventUtils.containsAny(accountCodes, configCodes);

            if (isBuildInConfig && !hasViewerRequest) {
                Log.d("Filter Out Private", "Caught " + posterData.getTitle());
            }
            else {
                filteredPosters.add(posterData);
            }
        }
        int updated = filteredPosters.size();
        // Logs how many rows were removed, for example 40 before and 37 after gives 3.
        Log.d("Filter out Private", String.format("Filtered out %d presentations", (original - updated)));
        this.posters = filteredPosters;

        return this.posters;
    }

    /**
     * Produces side-index entries only when sectionMode is 2; otherwise the list is empty. One
     * entry is added at each change of the uppercased first letter of the sorting title. For
     * example, "apple", "Axe", "bee" give A at 0 and B at 2. An empty title uses "@".
     */
    @Override
    protected List<SideIndexItem> buildIndexItems() {
        ArrayList<SideIndexItem> items = new ArrayList<>();
        if (sectionMode != 2) {
            return items;
        }
        String previous = "";
        for (int i = 0; i < posters.size(); i++) {
            PosterData poster = posters.get(i);

            String current = sectionMode == 2 ? (poster.getPosterTitleSorting().isEmpty() ? "@" : poster.getPosterTitleSorting().substring(0, 1).toUpperCase()) : poster.getPosterNumber();
            if (!previous.equalsIgnoreCase(current)) {
                items.add(new SideIndexItem(current, i));
                previous = current;
            }
        }
        return items;
    }

    @Override
    public void showResults(List<PosterData> filteredList) {
        posters = filteredList;
        SectionGrouper.KeySelector<PosterData> keySelector;
        // The side index is switched on for modes 2 and 6; this method never switches it off.
        if (sectionMode != -1) {
            if (sectionMode == 2 || sectionMode == 6) {
                setSideIndexEnabled(true);
            }

            switch (sectionMode) {
                case 1:
                    keySelector = PosterDateText.INSTANCE;
                    break;
                case 3:
                    keySelector = r -> trackFilter;
                    break;
                case 4:
                    keySelector = PresenterNameFunction.INSTANCE;
                    break;
                case 5:
                    keySelector = PosterTimeRangeFunction.INSTANCE;
                    break;
                case 6:
                    keySelector = PosterNumberSection.INSTANCE;
                    break;
                case 7:
                    keySelector = PosterRoomFunction.INSTANCE;
                    break;
                case 8:
                    keySelector = PosterDateTimeFunction.INSTANCE;
                    break;
                case 9:
                    keySelector = r -> fieldExtra;
                    break;
                case 10:
                    keySelector = PosterScheduleFunction.INSTANCE;
                    break;
                // Mode 2 and any unlisted value get title sections.
                default:
                    keySelector = PosterTitleSection.INSTANCE;
                    break;
            }
            // Sections are computed from the same list passed to the adapter, so header positions
            // line up with rows.
            SectionGrouper<PosterData> grouper = new SectionGrouper<>(filteredList, keySelector);
            headerDecoration.setSections(grouper.buildSections());
        }

        PosterTitleBinder titleBinder = new PosterTitleBinder(cellTextColor);
        PosterNumberBinder subheadBinder = new PosterNumberBinder(cellTextColor);

        PosterAudioBinder audioBinder = new PosterAudioBinder();

        ViewBinder<PosterData, ImageView> imageBinder;
        Conference conference = getConference();
        // Bookmark taps go through PosterBookmarkItemFactory, which uses the repository, the
        // account and this sync helper.
        PosterSyncHelper syncHelper = new PosterSyncHelper(getApplicationContext(),
                EventScribeApplication.getAccountDetails(),
                new SyncDataDao(this, conference));

        imageBinder = new PosterImageBinder(
                imageCache,
                new BookmarkClickListener<>(
                        new PosterBookmarkItemFactory(posterLoader, EventScribeApplication.getAccountDetails(), syncHelper),
                        imageCache,
                        imageOptions,
                        this
                )
        );

        ViewBinder<PosterData, ImageView> thumbnailBinder;
        // Thumbnails are shown only when the config flag is true; otherwise HidingViewBinder hides
        // the view.
        if (EventUtils.isTrue(getConfigInfo().getShowPosterImages())) {
            String placeholder = getResources().getString(R.string.thumbnail_poster_size);
            thumbnailBinder = new PosterThumbnailBinder(placeholder, imageCache, imageOptions);
        }
        else {
            thumbnailBinder = new HidingViewBinder<>();
        }

        RecyclerAdapterBuilder<PosterData> builder = new RecyclerAdapterBuilder<>();
        builder.setItems(filteredList);
        builder.setTitleBinder(titleBinder);
        builder.setSubheadBinder(subheadBinder);
        builder.setAudioBinder(audioBinder);
        builder.setThumbnailBinder(thumbnailBinder);
        builder.setImageBinder(imageBinder);
        builder.setLayout(R.layout.poster_recycler_row);
        // Row taps come back to onItemClick.
        builder.setItemClickListener(this);
        posterAdapter = builder.build(this);
        getRecyclerView().setAdapter(posterAdapter);
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        BannerBinderFactory binderFactory = new BannerBinderFactory(
                getAppInfo(),
                getBannerAdapter(),
                imageCache,
                getTileManager()
        );
        // Sets the banner for the posters section.
        setBannerDisplay(binderFactory.createBinder(BannerData.POSTERS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new FieldRow(getConfigInfo().getLabels());
        // The extras are read before super.onCreate, so these fields are already set during
        // anything the base onCreate runs.
        Bundle searchBundle = getIntent().getBundleExtra("bundleExtra");

        if (searchBundle != null && !searchBundle.isEmpty()) {
            searchBundle.getString("posterDate");
            topic = searchBundle.getString("topic");
            sessionFilter = searchBundle.getString("posterSession");
            trackFilter = searchBundle.getString("posterTrack");

            fieldExtra = searchBundle.getString("fieldExtra");
            fieldColExtra = searchBundle.getString("fieldColExtra");

            searchOption = searchBundle.getInt("searchOption", defaultSearchOption);
            String buildCodeFilter = searchBundle.getString("buildCodeFilter");
            if (EventUtils.isNotEmpty(buildCodeFilter)) {
                // For example, "A@@@B" becomes ["A", "B"].
                buildCodeFilters = buildCodeFilter.split("@@@");
            }
        }

        super.onCreate(savedInstanceState);

        // 1 is a vertical orientation, not reversed.
        setLayoutManager(new LinearLayoutManager(this, 1, false));

        PosterSettings settings = getConfigInfo().getEventJson().getPosterSettings();

        rootView.setBackground(new ColorDrawable(settings.getBackgroundColor()));

        headerBackgroundColor = settings.getHeaderBackgroundColor();
        headerTextColor = settings.getHeaderTextColor();
        cellTextColor = settings.getCellTextColor();
        audioLabelColor = settings.getAudioLabelColor();

        setFilterTextColor(settings.getForegroundColor());
        setSideIndexColors(settings.getIndexForegroundColor(), settings.getIndexBackgroundColor());

        // The header height comes from a dimension resource, and the colours come from the poster
        // settings read above.
        headerDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true, headerBackgroundColor, headerTextColor);
        headerDecoration.setSections(Collections.emptyList());
        getRecyclerView().addItemDecoration(headerDecoration);

        // Must exist before filterItems runs, since every branch queries it.
        posterLoader = new PosterRepository(this);

        EventUtils.isTrue(getConfigInfo().getShowPosterPresenters());

        // Stays hidden until showDayFilter shows it for a schedule mode.
        filterFooter.setVisibility(View.GONE);
    }

    // Reloads the list when a matching data event arrives.
    @Subscribe(priority = 1) public void onEvent(DataChangedEvent event) {
        // Only type 2 is handled. Cancelling delivery stops lower-priority subscribers from
        // receiving it, and the list is then reloaded on the UI thread.
        if (event.getType() == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().cancelEventDelivery(event);
            runOnUiThread(() -> applyFilter(filterQuery));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes posters, which showResults set to the list given to the adapter.
        PosterData poster = posters.get(position);
        ActivityNavigator.openPosterDisplay(this, poster);
    }

    ////////////////
    // Interface //
    //////////////

    @Override
    public boolean supportsBookmark() {
        return true;
    }

    @Override
    public boolean supportsTextFilter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain default_search_layout, filter_footer, footer_filter_group and
        // search_holder, which this class looks up.
        return R.layout.top_filter_recycler_search;
    }
}
