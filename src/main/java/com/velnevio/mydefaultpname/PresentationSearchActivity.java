/*
 * Backs a searchable list of conference presentations and, when a session profile page is
 * configured and the requested session exists, a session pane shown alongside it. onCreate reads
 * the intent's "bundle" extras into a SearchCriteria, then sets the DAO, sort order and filter
 * type before super.onCreate runs. searchItems turns the filter type and sort order into a DAO
 * query and an in-memory sort, and leaves listMode behind as a side effect. displayItems then
 * reads listMode and the presentations field to pick a grouped or flat adapter, and adds a date
 * footer and a sponsor strip. The session pane fills in presenters, badges, custom fields, the
 * abstract, the track, the type, the room and the coloured labels.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.adapters.PresentationGroupAdapter;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.config.SessionSettings;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource;
import com.velnevio.mydefaultpname.presentations.NumberSortComparator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationAlphaTitleComparator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFilters;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationScheduleComparator;
import com.velnevio.mydefaultpname.presentations.PresentationSessionNameComparator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationSortComparator;
import com.velnevio.mydefaultpname.presentations.PresentationStartEndComparator;
import com.velnevio.mydefaultpname.presentations.SearchCriteria;
import com.velnevio.mydefaultpname.presentations.SessionNumberComparator;
import com.velnevio.mydefaultpname.presentations.StartTimeComparator;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sessions.TemplateTitleFormatter;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorRepository;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.NumberComparator;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fills in the search hooks of BaseSearchActivity. searchItems must run before displayItems,
 * because displayItems builds its adapter from the presentations field and from listMode, which
 * only searchItems sets.
 */
public class PresentationSearchActivity extends BaseSearchActivity {

    /**
     * Fixed at 0. filterType starts at the same value, which searchItems sends to its default
     * branch and which is the only value that turns on the browse-by-title filter.
     */
    public static final int DEFAULT_SEARCH_OPTION;

    static {
        DEFAULT_SEARCH_OPTION = 0;
    }

    /**
     * Holds whichever adapter displayItems built last, grouped or flat. Both click handlers look
     * up the tapped Presentation through it.
     */
    ListAdapter adapter = null;
    /**
     * Result of the most recent searchItems call. displayItems hands this field, not its own items
     * argument, to the adapters.
     */
    PresentationList presentations = null;
    /**
     * Set back to true at the start of every search and passed unchanged to both adapter types.
     */
    boolean hasResults = true;

    /**
     * Search option taken from SearchCriteria in onCreate. It chooses the query branch in
     * searchItems, the track extra in openPresentation, and the secondary-header sort.
     */
    int filterType = 0;

    /**
     * Written by searchItems. In displayItems, -1 selects the flat PresentationListAdapter and any
     * other value selects PresentationGroupAdapter, which also receives the value. A value of 2
     * also turns on the section index.
     */
    int listMode = 1;

    /**
     * These three display flags are passed to both adapters and are never reassigned in this
     * class.
     */
    boolean showIcons = true;
    boolean showTimes = true;
    boolean showTracks = true;

    /**
     * Created first thing in onCreate, because the early search for option 5 and every branch of
     * searchItems use it. The adapters and the bookmark toggle use it too.
     */
    private PresentationDao presentationDao = null;
    /**
     * Stays empty unless the bundle's "sortFilter" holds text. Most branches compare it with
     * "SORTBYTITLE", "SORTBYDATE" or "SORTBYPRESNUM", but option 17 parses it as an integer.
     */
    private String sortOrder = "";
    /**
     * Comes from the config's strict-session setting and is passed to every getFilteredSessions
     * call.
     */
    private Boolean strictSessions = false;
    /**
     * The "bundle" extra of the launching intent. onCreate reads it for the criteria and the sort,
     * and displayItems reads it for the footer dates and the selected date index.
     */
    private Bundle extras;
    /**
     * True only when the config's session profile page value is truthy and a Session matches the
     * criteria's session id. It switches the three has* overrides below.
     */
    private Boolean hasSessionPage = false;

    @Override
    public boolean hasSearchBox() {
        // With a session page, the search box is hidden.
        return !hasSessionPage;
    }

    @Override
    public boolean hasBookmarkFilter() {
        // The bookmark filter is hidden whenever the session info bar is shown.
        return !hasSessionPage;
    }

    @Override
    public boolean hasSessionInfoBar() {
        // The exact inverse of hasSearchBox, so the session bar and the search box never appear
        // together.
        return hasSessionPage;
    }

    /**
     * Options for the sponsor logos loaded in displayItems. The presenter photos use their own
     * builder instead.
     */
    private ImageOptions imageOptions;

    {
        // The instance initializer runs before any lifecycle method, so these options are already
        // built when displayItems loads sponsor logos. They cache on disk and in memory, reset the
        // view before each load, and honour EXIF data.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        imageOptions = builder.build();
        new Handler(Looper.getMainLooper());
    }

    private PresentationListAdapter listAdapter;
    private PresentationGroupAdapter groupAdapter;
    private SearchCriteria presentationArgs;

    /**
     * Filter footer support
     */

    RelativeLayout filterFooter = null;
    /**
     * Both footer views are looked up right after super.onCreate. displayItems fills them only
     * when footer dates exist and there is no session page.
     */
    RadioGroup filterGroup = null;

    /**
     * When a date button is chosen, the activity does not filter in place. It returns the chosen
     * index to its caller as the "DATE" extra with RESULT_OK and then finishes.
     */
    private RadioGroup.OnCheckedChangeListener filterListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            // The index is the button's position among the group's children, so the third child
            // gives DATE 2. If no button is checked, the id is -1, no view is found, and day
            // becomes -1.
            int day = group.indexOfChild(findViewById(group.getCheckedRadioButtonId()));

            Intent i = new Intent();
            i.putExtra("DATE", day);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    };

    /**
     * Gets the Session for use when looking up the related Presentation.
     */
    private Session getSession() {

        // Every call builds a new SessionDao and runs a fresh lookup by the criteria's session id,
        // so presentationArgs must be loaded first. This is why onCreate sets hasSessionPage only
        // after load().
        SessionDao sessionDao = new SessionDao(getApplicationContext(), getConference());
        return sessionDao.findBySessionId(presentationArgs.getSessionId());
    }

    /**
     * Returns true only when the session exists, has a harvester id, that id resolves to a
     * PresentationData, and at least one of the blue, yellow or red texts has text. Any missing
     * step gives false.
     */
    private boolean isHasLabelText() {

        boolean hasLabelText = false;

        // check if the presentation is even attached to the session
        if (getSession() != null) {
            // A second lookup for the same session, run after the null check above.
            Session session = getSession();
            if (DefaultValues.hasText(session.getHarvID())) {
                PresenterDao presenterDao = new PresenterDao(
                        getApplicationContext(), getConference());
                PresentationData presentation = presenterDao
                        .getPresentation(session.getHarvID(), this);
                if (presentation != null) {
                    hasLabelText = DefaultValues.hasText(
                            presentation.getBlueText())
                            || DefaultValues.hasText(presentation.getYellowText())
                            || DefaultValues.hasText(presentation.getRedText());
                }
            }
        }
        return hasLabelText;
    }

    /**
     * Open the Presentation, or open a search of the session's presentations when it has no id.
     */
    private void openPresentation(Presentation presentation) {
        // A Presentation with no id stands for a whole session. Tapping it opens a new search with
        // option 9, limited to that session id and the current date. Any other item opens its
        // detail screen.
        if (presentation.getId() == null) {
            HashMap<String, String> extras = new HashMap<String, String>();
            extras.put("sessionId", presentation.getSessionId());
            extras.put("date", presentationArgs.getDate());
            extras.put("sessionName", presentation.getTitle());
            // The track name is passed on only from option 7 and only when the item has a track.
            if (DefaultValues.hasText(presentation.getTrack()) && filterType == 7) {
                extras.put("trackName", presentation.getTrack());
            }
            ActivityNavigator.openSearchWithExtras(this, 9, extras);
        } else {
            ActivityNavigator.openPresentationDisplay(this, presentation.getId());
        }
    }

    /**
     * Show presenter rows for the Session pane.
     */
    @SuppressLint("InflateParams")
    private void addPresenterRows(List<PresenterData> presenterList, Map<String, SchedulePdf> log, boolean showRole, LinearLayout presenterRows) {

        // Reused for every presenter. Its length is reset to 0 at the top of each pass, so one
        // name never runs into the next.
        StringBuilder out = new StringBuilder();

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        EventJson config = getConfigInfo().getEventJson();
        // Roles are shown when the event JSON or its settings object is missing. They are hidden
        // only when the settings say so.
        boolean hideRoles = config != null && config.getSettings() != null ? config.getSettings().isSpeakerRoleSuppressed() : false;

        // Its own builder for presenter photos, with memory and disk caching only. A fresh options
        // object is built for each photo from this builder.
        ImageOptions.Builder options = new ImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);

        // Once any presenter has a photo, this stays true for the rest of the loop. It decides the
        // VIP border below and whether the empty icons are collapsed at the end.
        boolean hasPhotos = false;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These pixel margins sit on one LayoutParams object that every row is added with.
        params.setMargins(0, 10, 0, 10);

        // Collects the icons of presenters without a photo. They start INVISIBLE so they keep
        // their space and line up with rows that do have photos.
        final ArrayList<RoundedImageView> photos = new ArrayList<>();

        for (final PresenterData presenter : presenterList) {
            out.setLength(0);

            // Inflated with a null parent, which is why InflateParams is suppressed. The row's
            // layout comes from params when it is added.
            View presenterRow = inflater.inflate(R.layout.presentation_presenter_row, null);
            // Each row captures its own final presenter, so a tap opens that presenter's details
            // by id.
            presenterRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    //open up the presenter
                    ActivityNavigator.openPresenterDetails(PresentationSearchActivity.this, presenter.getId());
                }
            });
            // make sure row has presenter's name
            TextView nameView = (TextView) presenterRow.findViewById(R.id.row_title_tv);

            out.append(presenter.getFulln());

            nameView.setText(out.toString());

            // if row has an organization
            if (DefaultValues.hasText(presenter.getOrg())) {
                // find where to put the text
                TextView orgView = (TextView) presenterRow.findViewById(R.id.row_subhead_tv);
                // show the text
                orgView.setVisibility(View.VISIBLE);
                orgView.setText(presenter.getOrg());
            }

            RoundedImageView thumbView = (RoundedImageView)presenterRow.findViewById(R.id.row_icon_iv);

            // A presenter with a photo loads it through imageCache with a progress listener and
            // marks hasPhotos. Otherwise the icon is hidden but keeps its space.
            if (DefaultValues.hasText(presenter.getPhoto())) {
                imageCache.displayImage(thumbView, presenter.getPhoto(), options.build(), new ProgressImageListener());
                hasPhotos = true;
            } else {
                thumbView.setVisibility(View.INVISIBLE);
                photos.add(thumbView);
            }

            // The only call in this class passes false for showRole, so the VIP colour is skipped
            // there. When it applies, the border also changes if this or any earlier presenter had
            // a photo.
            if (showRole && presenter.isVip()) {
                int vipColor = getColor(R.color.vip);
                nameView.setTextColor(vipColor);

                //set it on the icon
                if (hasPhotos) {
                    thumbView.setBorderColor(vipColor);
                }
            }

            // if the presenter has an uploaded presentation
            ImageView handoutView = (ImageView) presenterRow
                    .findViewById(R.id.presenter_handout_iv);
            // show the handout icon only when there is one
            if (log.containsKey(presenter.getId())) {
                // The handout icon shows only when the log map has this presenter's id as a key.
                handoutView.setVisibility(View.VISIBLE);
            } else {
                handoutView.setVisibility(View.INVISIBLE);
            }

            // if roles are not suppressed in the config
            if (!hideRoles) {
                // and the row has the role
                TextView roleView = (TextView) presenterRow.findViewById(R.id.role_tv);

                String role = presenter.getRole();
                if (DefaultValues.hasText(role)) {
                    // A role of "Chair" is shown as "Chair:". An empty role leaves the view in its
                    // layout state.
                    roleView.setText(String.format("%s:", role));
                    // show the text
                    roleView.setVisibility(View.VISIBLE);
                }
            }
            // add the row to the layout

            presenterRows.addView(presenterRow, params);
        }
        // If no presenter had a photo, the hidden icons are collapsed to GONE, so the rows lose
        // the empty icon space. If even one had a photo, they stay INVISIBLE.
        if (!hasPhotos) {
            for (ImageView v : photos) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a PresentationList and also stores it in presentations and updates listMode.
     * Branches that return early skip every step after the switch: the notes and ARS merge, the
     * secondary sort, the browse-by-title filter and the private filter.
     */
    @Override
    public List searchItems(CharSequence query) {
        try {
            hasResults = true;

            //start off by assuming we want to order search results by time AND name
            String orderColumns = TextUtils.join(", ", new String[] {"presentationTimeStartUNIX", "PresentationTitleSorting"});
            String orderBy = String.format("%s COLLATE NOCASE", orderColumns);

            // The query map starts from the criteria. The schedule code is always added,
            // "bookmarked" is set to "1" only when the bookmark filter is on, and the client and
            // event ids come from the account.
            HashMap<String, String> args = presentationArgs.toQueryMap();
            args.put("scheduleCode", Presentation.SCHEDULE_CODE_P);
            if (bookmarked) {
                args.put("bookmarked", "1");
            }
            // Sets the first listMode: a date gives 3, and a track or course overrides that with
            // 1. With neither, the previous value stays, which is 1 on the first search. Most
            // branches below overwrite it.
            if (presentationArgs.hasDate()) {
                listMode = 3;
            }
            if (presentationArgs.hasTrackName() || presentationArgs.hasCourseName()) {
                listMode = 1;
            }

            args.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
            args.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());

            // Each branch picks a query and a sort. Branches that end in break fall through to
            // getSorted with the current orderBy.
            switch (filterType) {

                case 2:
                    // Option 2 returns the DAO's slides-downloaded query and keeps whatever
                    // listMode the criteria set.
                    this.presentations = presentationDao.getWithSlidesDownloaded(query, args);
                    return presentations;

                case 16:
                    // Option 16 sorts by title alone and uses listMode 2, which also turns on the
                    // section index.
                    orderBy = String.format("%s COLLATE NOCASE", "PresentationTitleSorting");
                    listMode = 2;
                    break;

                case 17: {
                    presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);
                    // Option 17 needs sortOrder to hold an integer string. Anything else,
                    // including the empty default, makes parseInt throw NumberFormatException, and
                    // the SQLException catch below does not catch that.
                    int sortCode = Integer.parseInt(sortOrder);
                    // The sort code sets listMode and the comparator. 71 gives start time with
                    // mode 1, 72 gives session name with mode 2, 73 gives session number with the
                    // flat list (-1), and any other code gives start time with mode 2.
                    if (sortCode == 71) {
                        listMode = 1;
                    } else if (sortCode == 73) {
                        listMode = -1;
                    } else {
                        listMode = 2;
                    }
                    Comparator comparator;
                    switch (sortCode) {
                        case 71:
                            comparator = new StartTimeComparator();
                            break;
                        case 72:
                            comparator = new PresentationSessionNameComparator();
                            break;
                        case 73:
                            comparator = new SessionNumberComparator();
                            break;
                        default:
                            comparator = new StartTimeComparator();
                            break;
                    }
                    Collections.sort(presentations, comparator);
                    return presentations;
                }

                case 5:
                    // Option 5 is the only branch that passes the default orderBy to its DAO call.
                    // onCreate also runs it once, before super.onCreate, to check for an empty
                    // result.
                    this.presentations = presentationDao.getUpcoming(orderBy, query, args);
                    return presentations;

                case 6:
                    this.presentations = presentationDao.getWithNotes(query, args);
                    return presentations;

                case 7:
                    // Option 7 sets -1 first, but every path below overwrites it. With session
                    // browsing on, SORTBYTITLE sorts in natural order with mode 2, SORTBYDATE
                    // keeps the DAO order with mode 1, and anything else uses the schedule
                    // comparator with mode 1.
                    listMode = -1;
                    // if config enables Sessions browsing
                    if (getConfigInfo().showSessions()) {
                        presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);

                        if (sortOrder.equals("SORTBYTITLE")) {
                            listMode = 2;
                            Collections.sort(presentations);
                        } else if (sortOrder.equals("SORTBYDATE")) {
                            listMode = 1;
                        } else {
                            listMode = 1;
                            Collections.sort(presentations, new PresentationScheduleComparator());
                        }
                        return presentations;
                    }
                    // With session browsing off, option 7 falls through to getSorted using mode 1
                    // and the time-then-title order.
                    listMode = 1;
                    break;

                case 8: {
                    String orderByWithSession;
                    boolean showGroupHeaders;
                    // Option 8 lists one presenter's presentations. SORTBYDATE orders by start
                    // time then title with group headers. SORTBYPRESNUM orders by numberSorting in
                    // a flat list with group headers. Any other value orders by title in mode 2
                    // without them.
                    if (sortOrder.equals("SORTBYDATE")) {
                        //order by start time to get day info to appear before names
                        listMode = 1;
                        orderByWithSession = "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
                        showGroupHeaders = true;
                    } else if (!sortOrder.equals("SORTBYPRESNUM")) {
                        listMode = 2;
                        orderByWithSession = "PresentationTitleSorting COLLATE NOCASE";
                        showGroupHeaders = false;
                    } else {
                        //order by presentation number
                        listMode = -1;
                        orderByWithSession = "numberSorting COLLATE NOCASE";
                        showGroupHeaders = true;
                    }
                    this.presentations = presentationDao.getByPresenter(presentationArgs.getPresenterId(), query, args, orderByWithSession, showGroupHeaders, false);
                    return presentations;
                }

                case 9:
                    // Option 9, which openPresentation uses for a session's contents, takes the
                    // default query. After getSorted it is re-sorted with
                    // PresentationSortComparator.
                    break;

                case 10:
                    // if config enables Sessions browsing
                    if (getConfigInfo().showSessions()) {
                        // Option 10 returns sessions unsorted in memory when session browsing is
                        // on. Otherwise it falls through to getSorted, keeping the listMode set
                        // from the criteria.
                        presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);
                        return presentations;
                    }
                    break;

                case 11:
                    // With SORTBYPRESNUM, option 11 sorts the filtered sessions with
                    // NumberSortComparator. It uses listMode 4 when session browsing is on and the
                    // flat list (-1) when it is off.
                    listMode = -1;
                    if (sortOrder.equals("SORTBYPRESNUM")) {
                        if (getConfigInfo().showSessions()) {
                            listMode = 4;
                        }
                        presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);
                        Collections.sort(presentations, new NumberSortComparator());
                        return presentations;
                    }
                    if (getConfigInfo().showSessions()) {
                        listMode = 4;
                        presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);
                        // Before the schedule sort, every item's start time is set to the empty
                        // string. The comparator and the adapter therefore see no start time on
                        // any of these items.
                        Iterator iterator = presentations.iterator();
                        while (iterator.hasNext()) {
                            ((Presentation) iterator.next()).setStartTime("");
                        }
                        Collections.sort(presentations, new PresentationScheduleComparator());
                        return presentations;
                    }
                    // With session browsing off and no number sort, option 11 falls through to
                    // getSorted in mode 1.
                    listMode = 1;
                    break;

                case 12: {
                    // Option 12 orders by "numberSorting, presentationNumber,
                    // PresentationTitleSorting COLLATE NOCASE" in SQL. It then re-sorts in memory
                    // with NumberComparator and shows a flat list.
                    orderColumns = TextUtils.join(", ", new String[] {"numberSorting", "presentationNumber", "PresentationTitleSorting"});
                    String numberOrderBy = String.format("%s COLLATE NOCASE", orderColumns);
                    listMode = -1;
                    presentations = presentationDao.getWithNumbers(numberOrderBy, query, args);
                    Collections.sort(presentations, new NumberComparator());
                    return presentations;
                }

                case 13:
                    // Option 13 always returns here. SORTBYTITLE gives natural order in mode 2,
                    // SORTBYDATE keeps the DAO order in mode 1, and any other value, including
                    // empty, gives NumberSortComparator in a flat list.
                    presentations = presentationDao.getFiltered(query, getConfigInfo().getByDaySorting(), getConference(), args);

                    if (sortOrder.equals("SORTBYTITLE")) {
                        listMode = 2;
                        Collections.sort(presentations);
                    } else if (sortOrder.equals("SORTBYDATE")) {
                        listMode = 1;
                    } else {
                        listMode = -1;
                        Collections.sort(presentations, new NumberSortComparator());
                    }

                    return presentations;

                default:
                    //This means we have a custom sort order from the menu.
                    if (sortOrder.equals("SORTBYPRESNUM")) {
                        orderColumns = TextUtils.join(", ", new String[] {"numberSorting", "presentationNumber", "PresentationTitleSorting"});
                        String numberOrderBy = String.format("%s COLLATE NOCASE", orderColumns);
                        listMode = -1;
                        presentations = presentationDao.getWithNumbers(numberOrderBy, query, args);
                        Collections.sort(presentations, new NumberComparator());
                        return presentations;
                    }
                    if (sortOrder.equals("SORTBYTITLE")) {
                        // Here a title sort uses the filtered-sessions query rather than
                        // getSorted, and then natural order in mode 2.
                        presentations = presentationDao.getFilteredSessions(query, getConfigInfo().getByDaySorting(), getConference(), args, strictSessions);
                        Collections.sort(presentations);
                        listMode = 2;
                        return presentations;
                    }
                    // With no track, course or field name, the list is ordered by title alone in
                    // mode 2. Otherwise it keeps the time-then-title order in mode 1.
                    if (!presentationArgs.hasTrackName() && !presentationArgs.hasCourseName() && !presentationArgs.hasFieldName()) {
                        orderBy = String.format("%s COLLATE NOCASE", "PresentationTitleSorting");
                        listMode = 2;
                        break;
                    }
                    listMode = 1;
                    break;
            }

            // The shared path for every branch that ended in break. Its listMode is whatever the
            // branch left.
            presentations = presentationDao.getSorted(orderBy, query, args);
            // The role and boost settings are needed only to decide whether the query is an ARS
            // search term.
            BoostAccess boostAccess = new BoostAccess(getConference().getAccount().getRole(), getConference().getConfig().getEventJson().getBoostSettings());

            //if the query matches Notes search.
            if (query != null && DefaultValues.matchesNotesSearchPrefix(query.toString())) {
                QueryParams params = presentationArgs.toQueryParams();
                params.addEqualFilter("appEventID",  EventScribeApplication.getAccountDetails().getAppEventID());
                params.addNotEqualFilter("notes", "");
                PresentationList notesResults = new PresentationList(presentationDao.findList(params), getConference());
                presentations.addAllFrom(notesResults);
                Collections.sort(presentations);
            }
            //if the query matches ars search
            else if (query != null && DefaultValues.isArsSearchTerm(query.toString(), boostAccess)) {
                QueryParams params = presentationArgs.toQueryParams();
                params.addEqualFilter("appEventID",  EventScribeApplication.getAccountDetails().getAppEventID());
                // An ARS term adds the presentations flagged hasARS "1" and re-sorts the combined
                // list in natural order.
                params.addEqualFilter("hasARS", "1");
                PresentationList arsResults = new PresentationList(presentationDao.findList(params), getConference());
                presentations.addAllFrom(arsResults);
                Collections.sort(presentations);
            }

            //determine if we're ordering the list by day (in which case we'll make a second level header)
            boolean needSecondaryHeader = false;
            // Only the by-day values "0" and "1" can turn on the secondary header, and then only
            // for options 7, 13 or 10.
            if ("0".equals(getConfigInfo().getByDaySorting()) ||
                    "1".equals(getConfigInfo().getByDaySorting())) {
                needSecondaryHeader = (filterType == 7 ||
                        filterType == 13 ||
                        filterType == 10);
            }

            // When that applies and no sort was requested, a by-day value of "1" sorts with
            // PresentationAlphaTitleComparator and "0" with PresentationStartEndComparator. With
            // option 7 on this path, byDay "1" and sortOrder "" give the alpha-title order.
            if (needSecondaryHeader && sortOrder.isEmpty()) {
                Collections.sort(presentations, "1".equals(getConfigInfo().getByDaySorting())
                        ? new PresentationAlphaTitleComparator()
                        : new PresentationStartEndComparator());
            } else if (filterType == 9) {
                Collections.sort(presentations, new PresentationSortComparator());
            }

            // apply the browse-by-title filter when it is configured
            PresentationSettings settings = getConference().getConfig().getEventJson().getPresentationSettings();
            // Only option 0, and only when the config lists browse-by-title values, passes the
            // list with those values through filterScheduled.
            if (settings.getBrowseByTitleBCF().length > 0 && filterType == 0) {
                presentations = new PresentationList(PresentationFilters.filterScheduled(presentations.getPresentationDataList(), Arrays.asList(settings.getBrowseByTitleBCF())), getConference());
            }

            // Every result that reaches this point goes through filterPrivate with the config and
            // account, and is wrapped in a new PresentationList that replaces the field.
            presentations = new PresentationList(PresentationFilters.filterPrivate(presentations.getPresentationDataList(), getConfigInfo(), EventScribeApplication.getAccountDetails()), getConference());
            return presentations;
        } catch (SQLException e) {
            showDatabaseError();
            // A null return follows the error dialog; callers that use the result, such as the
            // happening-now check in onCreate, must check for null.
            return null;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void displayItems(List items) {

        String[] footerDates = extras.getStringArray("footerDatesExtra");
        // Bundle.getInt returns 0 when "DATE" is missing. The value is used as an index into
        // footerDates, so it must be within the array whenever footer dates are given.
        int date = extras.getInt("DATE");

        //set up filter footer, if applicable
        if (footerDates != null && footerDates.length > 0 && !hasSessionPage) {
            for (String dateStr : footerDates) {
                // Each date string is stored as both key and label in the inherited valueMap,
                // which the builder uses as button labels.
                valueMap.put(dateStr, dateStr);
            }

            FooterFilter.Builder footerFilterBuilder = new FooterFilter.Builder(this);
            footerFilterBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
            footerFilterBuilder.setTextColor(getConfigInfo().getNavFgColor());
            footerFilterBuilder.setBackgroundColor(getConfigInfo().getNavBgColor());
            // The date at the incoming DATE index is pre-selected. Picking another date returns
            // through filterListener.
            footerFilterBuilder.setSelectedValue(footerDates[date]);
            footerFilterBuilder.setOnCheckedChangeListener(filterListener);
            footerFilterBuilder.setLabels(valueMap);
            View rl = findViewById(R.id.search_holder);
            filterFooter.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            // The search holder is placed below the footer so the two do not overlap.
            rlp.addRule(RelativeLayout.BELOW, R.id.filter_footer);
            rl.setLayoutParams(rlp);

            footerFilterBuilder.build().populateButtons(filterFooter, filterGroup);
        }

        List<String> harvesterIds = new ArrayList<>();
        // collect the harvester ids of the presentations
        for (Object item : items) {
            if (item instanceof Presentation) {
                Presentation presentation = (Presentation) item;
                String harvID = presentation.getHarvesterId();
                if (DefaultValues.hasText(harvID)) {
                    harvesterIds.add(harvID);
                }
            }
        }

        boolean addedSponsorImage = false;

        //if we have sponsors to show
        if (!harvesterIds.isEmpty()) {

            //find views
            LinearLayout sponsorLayout = (LinearLayout) findViewById(R.id.sponsors);
            RelativeLayout sponsorContainer = (RelativeLayout) findViewById(R.id.sponsor_holder);
            TextView sponsorHeaderText = (TextView) findViewById(R.id.sponsored_by);

            ArrayList<SponsorData> sponsors = new ArrayList<>();

            AbstractDao<SponsorData, Integer> sponsorDao = new SponsorRepository(getApplicationContext());

            //collect the sponsors
            for (String spPID : harvesterIds) {
                // One query per harvester id, filtered by the current event id, and every match is
                // appended.
                QueryParams params = new QueryParams();
                params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
                params.addEqualFilter("spPID", spPID);

                sponsors.addAll(sponsorDao.findList(params));
            }
            // Nothing is added unless sponsors were found and the layout has a sponsors view. The
            // old logos are removed first, so a repeated display does not stack them.
            if (!sponsors.isEmpty() && sponsorLayout != null) {
                sponsorLayout.removeAllViews();
                FieldRow rows = new FieldRow(getConfigInfo().getLabels());
                // The strip's heading is label 46 from the config's FieldRow labels.
                sponsorHeaderText.setText(rows.getLabel(46));
                sponsorContainer.setVisibility(View.VISIBLE);

                //add an image view for each sponsor
                int pad = getResources().getDimensionPixelSize(R.dimen.double_spacer);
                for (SponsorData sponsor : sponsors) {
                    ImageView image = new ImageView(this);

                    ActionBar.LayoutParams lparams = new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);

                    // Becomes true once any sponsor has logo text. An ImageView is still added for
                    // sponsors without a logo.
                    if (!addedSponsorImage && DefaultValues.hasText(sponsor.getSpLogo())) {
                        addedSponsorImage = true;
                    }
                    image.setLayoutParams(lparams);
                    image.setPadding(pad, pad, 0, pad);
                    image.setAdjustViewBounds(true);
                    image.setCropToPadding(true);
                    sponsorLayout.addView(image);
                    imageCache.loadImage(image, sponsor.getSpLogo(), imageOptions);

                    if (DefaultValues.hasText(sponsor.getSpURL())) {
                        // A logo is clickable only when its sponsor has a URL.
                        image.setOnClickListener(new SponsorClickListener(this, sponsor));
                    }
                }
            }

            // If no logo was found, including when no sponsors matched at all, the sponsor
            // container is collapsed to height 0 rather than hidden.
            if (!addedSponsorImage && sponsorContainer != null) {
                ViewStyler.setHeight(sponsorContainer, 0);
            }
        }

        // Uses the listMode that the last searchItems call left. Both adapters get the same title
        // source and session-number formatter built from the config.
        if (listMode != -1) {
            if (listMode == 2) {
                setSectionIndexEnabled(true);
            }
            groupAdapter =
                    new PresentationGroupAdapter(this, presentations, presentationDao, imageCache, hasResults, showIcons, listMode,
                            showTimes, showTracks, new FormattedTitleSource(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()),
                            getConference(), new TemplateTitleFormatter(getConfigInfo().getSessionNumberFormat()));
            adapter = groupAdapter;
        } else {
            listAdapter =
                    new PresentationListAdapter(this, R.layout.presentation_search_list, presentations, presentationDao, imageCache, hasResults, showIcons, showTimes,
                            showTracks, new FormattedTitleSource(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()), getConference(), ImageBinder.createImageOptions(true, true, true),
                            new TemplateTitleFormatter(getConfigInfo().getSessionNumberFormat()));
            adapter = listAdapter;
        }

        setListAdapter(adapter);

        final ListView listView = getListView();
        final SwipeDetector swipeDetector = new SwipeDetector();
        // The swipe detector watches every touch on the list, so that by the time a click arrives
        // it can tell whether the gesture was a swipe.
        listView.setOnTouchListener(swipeDetector);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Header views take list positions, so the count is subtracted to get an index
                // into the adapter. With one header, a tap at position 3 reads adapter item 2.
                position -= listView.getHeaderViewsCount();
                final Presentation item = (Presentation) adapter.getItem(position);

                // A swipe offers to delete the item's downloaded files only when there are some,
                // through a dialog that cannot be cancelled. Yes deletes them, and No just closes
                // the dialog. A plain tap opens the item.
                if (swipeDetector.isSwiping()) {
                    // swiping
                    // if there are any downloads to delete
                    if (item.hasDownloadedFiles(false)) {
                        // confirm they want to delete them
                        AlertDialog dialog = new AlertDialog.Builder(PresentationSearchActivity.this).create();
                        dialog.setTitle(getString(R.string.delete_content_confirmation));

                        dialog.setCancelable(false);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        item.deleteDownloads();
                                    }
                                });
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.show();
                    }
                } else {

                    openPresentation(item);
                }
            }
        });
    }

    /**
     * Show the secondary menu
     */
    public void showSecondaryMenu(final Presentation presentation, PresentationShareable shareable) {

        RelativeLayout ll = (RelativeLayout) findViewById(R.id.secondary_menu);
        ll.setVisibility(View.VISIBLE);

        ImageView iv = (ImageView) findViewById(R.id.secondary_menu_background_iv);

        LinearLayout iconContainer = (LinearLayout) findViewById(R.id.secondary_menu_icons);
        String[] menuIds = presentation.getButtons().split(",");

        // bookmark handling for the menu
        Bookmarkable bookmarkerSponsor = new Bookmarkable() {
            @Override
            public void toggle() {
                presentationDao.refresh(presentation);
                presentation.toggleBookmark();
                presentationDao.save(presentation);

                SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConference());
                SyncData syncData = new SyncData();
                syncData.setDataId(presentation.getId());
                syncData.setDataType(SyncData.PRESENTATION_DATA_TYPE);
                syncData.setPostData(presentation.getSyncPostData());
                syncDataDao.createForCurrentEvent(syncData);
                ActivityNavigator.syncEventData(getApplicationContext(), syncData, null, null);
            }

            @Override
            public boolean isLocked() {
                return presentation.isExternalFav();
            }

            @Override
            public boolean isFavoriteDisabled() {
                return presentation.isBlockFav();
            }

            @Override
            public boolean isBookmarked() {
                return presentation.isBookmarked();
            }
        };

        // The first button id is always replaced with "3". An empty buttons string still splits
        // into one empty element, so index 0 always exists.
        menuIds[0] = "3";
        SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this);
        menuItemBuilder.setPlayer(bookmarkerSponsor);
        menuItemBuilder.setPresentation(presentation);
        menuItemBuilder.setConference(getConference());
        menuItemBuilder.setAccount(EventScribeApplication.getAccountDetails());
        menuItemBuilder.setShareable(shareable);
        menuItemBuilder.setTileClickHandler(getTileManager());

        SecondaryMenu.Builder menuBuilder = new SecondaryMenu.Builder();
        menuBuilder.setActivity(this);
        menuBuilder.setImageLoader(imageCache);
        menuBuilder.setConference(getConference());
        menuBuilder.setMenuKey(getConference().getConfig().getPresentationJson());
        menuBuilder.setImageView(iv);
        menuBuilder.setBarLayout(ll);
        menuBuilder.setButtonContainer(iconContainer);
        menuBuilder.setCallback(menuItemBuilder);
        // The ids are copied into a new ArrayList so the menu gets a growable list rather than the
        // fixed-size view Arrays.asList returns.
        menuBuilder.setButtonActions(new ArrayList<>(Arrays.asList(menuIds)));
        menuBuilder.build().show();

    }

    @Override
    protected void initViews() {
        // The navigation menu comes from MenuFactory with code 16. The banner binder is built for
        // the presentations banner.
        navigationMenu = MenuFactory.create(16, getConference());
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager())
                .createBinder(BannerData.PRESENTATIONS));
    }

    /**
     * Everything that searchItems, displayItems and the has* overrides read is assigned before
     * super.onCreate: the DAO, extras, criteria, hasSessionPage, sortOrder, strictSessions and
     * filterType. Views are looked up only after super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // data access for presentations
        presentationDao = new PresentationDao(getApplicationContext(), getConference());

        // The bundle must be present. The criteria and the sortFilter lookup read it straight away
        // without a null check.
        extras = getIntent().getBundleExtra("bundle");

        presentationArgs = new SearchCriteria(extras);
        presentationArgs.load();

        // This has to follow presentationArgs.load(), because getSession looks the session up by
        // the loaded session id.
        hasSessionPage = DefaultValues.isTruthyString(getConfigInfo().getSessionProfilePage()) && getSession() != null;

        if (DefaultValues.hasText(extras.getString("sortFilter"))) {
            sortOrder = extras.getString("sortFilter");
        }

        strictSessions = getConfigInfo().enforceStrictSessions();

        filterType = presentationArgs.getSearchOption();

        if (filterType == 5) {
            // Option 5 searches once with an empty query before the activity is built. An empty
            // list posts a 2500 ms popup and closes the activity. A null result from a database
            // error does not close it, and finish only requests the close, so the rest of onCreate
            // still runs.
            PresentationList testList = (PresentationList) searchItems("");
            if (testList != null && testList.isEmpty()) {
                EventBus.getDefault().post(new PopupData(getString(R.string.happening_now_empty), 2500L, getConfigInfo().getNavBgColor(), getConfigInfo().getNavFgColor()));
                finish();
            }
        }

        super.onCreate(savedInstanceState);

        filterFooter = (RelativeLayout) findViewById(R.id.filter_footer);
        filterGroup = (RadioGroup) findViewById(R.id.footer_filter_group);

        if (hasSessionPage) {

            // The session cannot be null here, because hasSessionPage requires getSession to have
            // found it.
            Session session = new SessionDao(getApplicationContext(), getConference()).findBySessionId(presentationArgs.getSessionId());

            //get sessionSettings once
            EventJson config = getConference().getConfig().getEventJson();
            SessionSettings sessionSettings = config.getSessionSettings();

            // Color.parseColor throws IllegalArgumentException on a malformed or null value, so
            // the configured foreground colour must be a valid colour string.
            int sessionTypeColor = Color.parseColor(sessionSettings.getSessionTypeForegroundColor());

            //get main layout
            LinearLayout presenterPageLayout = (LinearLayout) findViewById(R.id.presenter_holder_ll);

            // find the views that will display badges and presenters
            GridLayout badgesLayout = (GridLayout) findViewById(R.id.badge_holder_gl);

            LinearLayout typeLayout =
                    (LinearLayout) findViewById(R.id.sessionTypeLayout);
            LinearLayout trackLayout =
                    (LinearLayout) findViewById(R.id.track_banner_ll);

            // find the badge/presenter holder parent, so it can be hidden
            LinearLayout badgeAndPresenterHolder =
                    (LinearLayout) findViewById(R.id.badgesAndPresenterHolder);
            // find the sessionSubLayout, so that it can be hidden (if there's no
            // Presentation AND no Session abstract)
            RelativeLayout sessionSubLayout =
                    (RelativeLayout) findViewById(R.id.sessionSubLayout);

            // find the text views that will display the session info
            TextView dateTime = (TextView) findViewById(R.id.session_date_tv);
            TextView timeSpan = (TextView) findViewById(R.id.session_timespan_tv);
            TextView name = (TextView) findViewById(R.id.session_name);
            TextView room = (TextView) findViewById(R.id.session_room_tv);
            TextView type = (TextView) findViewById(R.id.sessionType);
            type.setTextColor(sessionTypeColor);
            TextView track = (TextView) findViewById(R.id.track_tv);

            // tag the views with content that will display
            WebView sessionBlurb = (WebView) findViewById(R.id.sessionBlurb);
            WebView customPresFieldsWV =
                    (WebView) findViewById(R.id.customPresFieldsWebView);

            // presenter data access
            PresenterDao pdao =
                    new PresenterDao(getApplicationContext(), getConference());

            // try to find a presentation from the given harvester id
            PresentationData presentation = null; // start by assuming it's null
            // Read up front because the no-presentation branch uses it to decide whether to hide
            // the whole sub layout.
            final String sessionAbstract = session.getAbstract();

            //check harvid
            String sessionHarvId = session.getHarvID();

            // if the harvID is there, there may be a presentation associated
            if (DefaultValues.hasText(sessionHarvId)) {
                // With a harvID present, the presentation is looked up; the pane below is
                // built only when it is found.
                presentation = pdao.getPresentation(
                        session.getHarvID(), this);
            }
            if (presentation != null) {

                //perform presenter query:
                PresentersWithPdf result = pdao.getPresenterPage(presentation.getId(), getConference().getClientId(), getConference().getEventId());

                // add the presenter rows to the presenterHolder

                addPresenterRows(result.getPresenterDataList(), result.getPdf(), false, presenterPageLayout);
                // if there is an abstract from the presentation use it, if not use
                // one from the session
                String abstractToShow =
                        TextUtils.isEmpty(presentation.getAbstract()) ? session.getAbstract()
                                : presentation.getAbstract();

                // add the strings as badges to the badgeHolder
                new BadgeViewFactory(this, new Gson(), badgesLayout, imageCache)
                        .create(presentation.getBadges())
                        .render();


                // Starts true and flips to false once at least one field is written. While it
                // stays true, the WebView is hidden below.
                boolean showCustomPresFields = true;
                // If the CustomPresFields have been setup and the user has a value
                // for them, then display them.
                if (DefaultValues.hasText(
                        getConfigInfo().getCustomPresFields()) && DefaultValues
                        .hasText(presentation.getCustomPresValues())) {
                    String[] customPresFields =
                            getConfigInfo().getCustomPresFields()
                                    .split("@@@");
                    String[] customPresValues =
                            presentation.getCustomPresValues().split("@@@");

                    // Field names and values are split on "@@@" and paired by index, but only when
                    // there are at least as many names as values. Java's split drops trailing
                    // empty strings, so the values "A@@@" become ["A"], and the names
                    // "Room@@@Level" then give just "Room: A".
                    if (customPresFields.length > 0
                            && customPresFields.length >= customPresValues.length) {

                        StringBuilder customFieldText = new StringBuilder();
                        // This separator is empty before the first pair and "<br/>" after it, so
                        // the pairs are joined by line breaks with none in front.
                        String nameValuePair = "";

                        for (int i = 0; i < customPresFields.length; i++) {
                            if (i < customPresValues.length && DefaultValues
                                    .hasText(customPresValues[i])) {
                                customFieldText.append(nameValuePair);
                                customFieldText.append(customPresFields[i]);
                                customFieldText.append(": ");
                                customFieldText.append(customPresValues[i]);
                                nameValuePair = "<br/>";
                                showCustomPresFields = false;
                            }
                        }

                        if (customFieldText.length() > 0) {
                            // Set the font appropriately
                            int fontsize = 12;
                            if (getResources().getBoolean(R.bool.islarge)) {
                                fontsize = 18;
                            } else if (getResources().getBoolean(R.bool.isxl)) {
                                fontsize = 20;
                            }
                            UiHelper.loadWhiteHtml(customPresFieldsWV,
                                    customFieldText.toString().trim(), fontsize);
                        } else {
                            customPresFieldsWV.setVisibility(View.GONE);
                        }
                    }
                }

                //hide the custom fields section when none were shown
                if (showCustomPresFields) {
                    customPresFieldsWV.setVisibility(View.GONE);
                }

                // The share data uses the presenter list that was just loaded, and suppresses the
                // share URL when the config says so.
                Presentation presentationWrapper = new Presentation(presentation, getConference());
                PresentationShareable shareable = new PresentationShareable(presentationWrapper, result.getPresenterDataList(),
                        new FormattedTitleSource(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()),
                        getConfigInfo().suppressShareUrl());
                showSecondaryMenu(presentationWrapper, shareable);

                abstractToShow = DefaultValues.cleanHtml(abstractToShow);
                abstractToShow = DefaultValues.cleanHtml(abstractToShow);
                UiHelper.loadWhiteHtml(sessionBlurb, abstractToShow, 12);

            } else {
                // hide the badgesAndPresenterHolder and customPresFields
                badgeAndPresenterHolder.setVisibility(View.GONE);
                // With no presentation, the badge, presenter and custom-field areas are hidden. A
                // null abstract also hides the blurb and the whole sub layout, while an empty one
                // is still loaded.
                customPresFieldsWV.setVisibility(View.GONE);

                // Setup the abstract.
                if (sessionAbstract==null) {
                    sessionBlurb.setVisibility(View.GONE);
                    // There is no presentation or abstract, so hide everything.
                    sessionSubLayout.setVisibility(View.GONE);
                } else {
                    UiHelper.loadWhiteHtml(sessionBlurb, DefaultValues.cleanHtml(sessionAbstract), 12);
                }
            }

            // set the session date time
            dateTime.setText(session.getDate());

            // An on-demand session that has a presentation shows its time length. Every other
            // session shows "start - end", for example "9:00 AM - 10:00 AM".
            if (session.isOnDemand() && presentation != null) {
                timeSpan.setText(presentation.getTimeLength());
            } else {
                timeSpan.setText(String.format("%s - %s", session.getStartTime(), session.getEndTime()));
            }

            // The date and time views are shown or hidden together by one presentation setting.
            if (getConfigInfo().getEventJson().getPresentationSettings().isShowDateTime()) {
                dateTime.setVisibility(View.VISIBLE);
                timeSpan.setVisibility(View.VISIBLE);
            } else {
                dateTime.setVisibility(View.GONE);
                timeSpan.setVisibility(View.GONE);
            }

            // set the session name, with its number when numbers are shown
            String orderedSessionName;

            // A session number of "0" means no number. Otherwise the number and name go through
            // the configured template.
            if (getConfigInfo().hasPresentationNumbers() &&
                    !session.getSessionNumber().equals("0")) {
                orderedSessionName =
                        new TemplateTitleFormatter(getConfigInfo().getSessionNumberFormat())
                                .resolve(session.getSessionNumber(), session.getSessionName());
            } else {
                orderedSessionName = session.getSessionName();
            }

            // The name is parsed as HTML, so markup in session names is rendered rather than shown
            // as text.
            name.setText(Html.fromHtml(orderedSessionName));

            if (sessionSettings.getShowSessionTrack() && presentation != null) {

                // show the track name with its colors
                String trackText = presentation.getTrackName();

                // Both "@@@" and "|" become ", ", so "Surgery@@@Cardiac|Adult" is shown as
                // "Surgery, Cardiac, Adult". Empty text hides the track banner.
                trackText = trackText.replace("@@@", ", ").replace("|", ", ");
                if (!DefaultValues.hasText(trackText)) {
                    trackLayout.setVisibility(View.GONE);
                } else {
                    track.setText(trackText);

                    // track background color, black by default
                    trackLayout.setBackgroundColor(DefaultValues.parseColor(
                            presentation.getTrackBG(), Color.BLACK));
                    // track text color, white by default
                    track.setTextColor(DefaultValues.parseColor(
                            presentation.getTrackFG(), Color.WHITE));
                }
            } else {
                trackLayout.setVisibility(View.GONE);
            }

            if (sessionSettings.getShowSessionType()) {
                type.setText(session.getType());
                // set the background color for the session type area
                int sessionTypeBackgroundColor;
                try {
                    // A null colour, or one that already starts with "#", gives white. Any other
                    // value has "#" put in front, so "FF0000" gives red, and a parse failure also
                    // falls back to white.
                    String color = sessionSettings.getSessionTypeBackgroundColor();
                    sessionTypeBackgroundColor = color == null || color.startsWith("#") ? getColor(R.color.white)
                            : Color.parseColor("#" + color);
                } catch (Exception e) {
                    sessionTypeBackgroundColor = getColor(R.color.white);
                }
                typeLayout.setBackgroundColor(sessionTypeBackgroundColor);
            } else {
                typeLayout.setVisibility(View.GONE);
            }

            // move the session blurb below the custom fields if config. is set
            if (sessionSettings.getSessionAbstractScreenDisplayMode() == 1) {
                RelativeLayout.LayoutParams badgelp = (RelativeLayout.LayoutParams)
                        badgeAndPresenterHolder.getLayoutParams();
                RelativeLayout.LayoutParams blurblp = (RelativeLayout.LayoutParams)
                        sessionBlurb.getLayoutParams();

                blurblp.addRule(RelativeLayout.BELOW, R.id.customPresFieldsWebView);
                badgelp.addRule(RelativeLayout.BELOW, R.id.sessionBlurb);
            }

            if (sessionSettings.getShowSessionLocation() && presentation != null && DefaultValues.hasText(presentation.getRoom())) {
                //get the room from the presentation
                // and assign it
                FieldRow rows = new FieldRow(getConfigInfo().getLabels());
                // The room line uses label 6 from the config labels. It appears only when location
                // display is on and the presentation has a room.
                String roomText = String.format("%s: %s", rows.getLabel(6), presentation.getRoom());
                room.setText(roomText);
            } else {
                room.setVisibility(View.GONE);
            }
        }

        // show the colored labels when the session's presentation has label text
        if (isHasLabelText()) {
            EventJson config = getConfigInfo().getEventJson();

            // get labels settings
            EventJson.MessageColorSettings labelSettings = config.getGeneralSettings();

            // presenter data access
            PresenterDao pdao =
                    new PresenterDao(getApplicationContext(), getConference());

            // get the labels
            PresentationData presentation = null;
            String sessionHarvID = getSession().getHarvID();
            presentation = pdao.getPresentation(
                    sessionHarvID, this);

            TextView blueLabel =
                    (TextView) findViewById(R.id.blue_label_tv);
            TextView yellowLabel =
                    (TextView) findViewById(R.id.yellow_label_tv);
            TextView redLabel =
                    (TextView) findViewById(R.id.red_label_tv);

            // blue label
            if (DefaultValues.hasText(presentation.getBlueText())) {
                // show the blue label
                blueLabel.setVisibility(View.VISIBLE);
                // process its text and colors
                ViewUtils.setHtmlWithColors(this,
                        blueLabel, presentation.getBlueText(),
                        labelSettings.getBlueForegroundColor(),
                        labelSettings.getBlueBackgroundColor());
            } else {
                // hide the blue label
                blueLabel.setVisibility(View.GONE);
            }
            // yellow label
            if (DefaultValues.hasText(presentation.getYellowText())) {
                // show the yellow label
                yellowLabel.setVisibility(View.VISIBLE);

                // process its text and colors
                ViewUtils.setHtmlWithColors(this,
                        yellowLabel, presentation.getYellowText(),
                        labelSettings.getYellowForegroundColor(),
                        labelSettings.getYellowBackgroundColor());
            } else {
                // hide the yellow label
                yellowLabel.setVisibility(View.GONE);
            }
            // red label
            if (DefaultValues.hasText(presentation.getRedText())) {
                // show the red label
                redLabel.setVisibility(View.VISIBLE);

                // process its text and colors
                ViewUtils.setHtmlWithColors(this,
                        redLabel, presentation.getRedText(),
                        labelSettings.getRedForegroundColor(),
                        labelSettings.getRedBackgroundColor());
            } else {
                // hide the red label
                redLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the list listener set in displayItems, this handler uses the position as given,
        // without subtracting header views, and never checks for a swipe.
        Presentation presentation = (Presentation) adapter.getItem(position);
        openPresentation(presentation);
    }

}
