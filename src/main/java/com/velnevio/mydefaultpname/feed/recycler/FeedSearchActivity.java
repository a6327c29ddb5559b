/*
 * Shows an event's activity feed as a searchable list with a day bar above it and an All, My
 * posts, My likes footer below. onCreate loads the feed window from settings, closes the screen
 * when either bound fails to parse, picks the initial day and builds both bars and the sticky
 * banner. The footer swaps the loader that supplies items, and the day bar records the chosen day
 * and starts the download service for it; both then re-filter. filterItems combines the loader's
 * items with the search text, chosen day and window, and showResults builds a new adapter each
 * time. EventBus events re-filter on one action code or redraw rows after a like.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.feed.AllFeedsLoader;
import com.velnevio.mydefaultpname.feed.CommentedFeedsLoader;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataDao;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.LikedFeedsLoader;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.functions.Supplier;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner;
import com.velnevio.mydefaultpname.utils.ColorScheme;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the footer's listener itself; the day bar needs a different reaction, so it gets the
 * separate dateFilterListener.
 */
public class FeedSearchActivity extends BaseRecyclerActivity<FeedData> implements RadioGroup.OnCheckedChangeListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled by FeedSearchActivity_ViewBinding, which fails if any of these four views is missing
     * from the layout, and set back to null on unbind.
     */
    @BindView(R.id.date_filter) RelativeLayout dateFilter = null;
    @BindView(R.id.date_filter_group) RadioGroup dateFilterRadioGroup = null;
    @BindView(R.id.sticky_banner_iv) ImageView stickyBanner = null;
    @BindView(R.id.recycler_list) RecyclerView recyclerView = null;
    /**
     * Day key to preselect when the day bar is built; set once on first launch and cleared as soon
     * as the builder takes it.
     */
    private String pendingDateFilter = null;
    private SwipeRefreshLayout swipeRefresh;

    // Data
    private FeedSettings feedSettings;
    private FeedDataDao feedCache =  null;
    private List<FeedData> feedList;
    private FeedRecyclerViewAdapter<FeedData> feedAdapter =  null;

    /**
     * Bounds of the feed window parsed from feed settings; they also decide the initial day and
     * which day buttons exist.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Short US weekday names, such as Mon, serve as day button captions, while FILTER_FORMAT
     * strings serve as the button keys and filter days.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.US);
    SimpleDateFormat dateFormat = new SimpleDateFormat(FeedData.FILTER_FORMAT, Locale.US);
    /**
     * Holds a FILTER_FORMAT day key, or "-" or "+", the values chosen on first launch before the
     * window starts or after it ends; it is passed to both the download service and the filter.
     */
    String selectedDate = null;
    String channelId;

    private ImageOptions imageOptions;
    /**
     * Supplies the unfiltered items; swapped by the footer and called again on every filter pass.
     */
    private Supplier<List<FeedData>> feedLoader;

    private ColorScheme colorScheme;
    private FeedFilter feedFilter = new FeedFilter();
    private AppUserDao appUserStore;

    /**
     * Makes the initial day choice run only once per activity instance.
     */
    private boolean firstLaunch = true;

    /**
     * Images shown here are cached in memory and on disk, and each target view is reset before a
     * load starts.
     */
    public FeedSearchActivity() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.resetViewBeforeLoading(true);
        this.imageOptions = builder.build();
    }

    //
    // DATE FILTER //
    //

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tags are compared with the localized labels the footer was built with; any tag other
        // than All or My posts, including My likes, selects the liked-items loader.
        String groupName = (String) group.findViewById(checkedId).getTag();
        if (groupName.equals(getString(R.string.all))) {
            feedLoader = new AllFeedsLoader(feedCache, appUserStore, getConference().getEventId(), channelId);
        } else if (groupName.equals(getString(R.string.my_posts))) {
            // My posts is limited to the id from the current account details.
            feedLoader = new CommentedFeedsLoader(feedCache, appUserStore, getConference().getEventId(), channelId, EventScribeApplication.getAccountDetails().getAccountID());
        } else {
            feedLoader = new LikedFeedsLoader(feedCache, appUserStore, getConference().getEventId(), channelId);
        }
        // The search text is cleared before re-filtering, so the new loader's items are not
        // narrowed by an earlier query.
        clearFilterText();
        applyFilter(this.filterQuery);
    }

    private RadioGroup.OnCheckedChangeListener dateFilterListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            selectedDate = (String) group.findViewById(checkedId).getTag();

            // The download starts before the local re-filter, which runs at once on cached items;
            // ContextCompat.startForegroundService uses a foreground start on Android 8.0 and
            // later, where the service must then call startForeground promptly.
            ContextCompat.startForegroundService(FeedSearchActivity.this,FeedDownloadService.createIntent(FeedSearchActivity.this.getApplicationContext(),
                    getConference().getEventId(), channelId, selectedDate));


            clearFilterText();
            applyFilter(filterQuery);

        }
    };

    /*
     * LAYOUT
     * ********************************************************************************************************************************************************************************************************************************************************************************************
     */

    @Override
    protected void showLoading() {
        // No-op.
    }

    @Override
    public void showResults(List<FeedData> items) {
        // Each result set gets a freshly built row config and adapter rather than an update to the
        // old adapter; the day bar is made visible only here, once results exist.
        feedList = items;

        RowBinderConfig<FeedData> feedRowConfig = new FeedRowConfigFactory(this, feedSettings, imageCache, imageOptions, colorScheme, getConference(), EventScribeApplication.getAccountDetails(), feedCache).buildRowConfig();
        // Row clicks come back to onItemClick, which does nothing.
        feedRowConfig.itemClickListener = this;
        feedRowConfig.items = items;
        feedAdapter = new FeedRecyclerViewAdapter<>(this, feedRowConfig);

        getRecyclerView().setAdapter(feedAdapter);

        dateFilter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateSideIndex() {
        super.updateSideIndex();
        // The swipe-to-refresh layout is shown only after the side index has been updated.
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(24, getConference());
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.NONE));
    }

    /*
     * ADAPTER
     * ********************************************************************************************************************************************************************************************************************************************************************************************
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No-op.
    }

    /*
     * ACTIVITY
     ***********************************************************************************************************************************************************************************************************************************************************************************************
     */

    private void logFeedCacheCount() {
        // Loads every cached item whose appEventID matches this event and stores the count as text
        // via saveStringWithPrefix with the event id; each call reads the full list just to count
        // it.
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", getConference().getEventId());
        DefaultValues.saveStringWithPrefix("activityFeedCache", "" + feedCache.findList(params).size(), getConference().getEventId());
    }

    @Override
    public List<FeedData> filterItems(CharSequence constraint) {
        // The cache count is recorded on every filter pass, as well as on destroy and on the
        // refresh action.
        logFeedCacheCount();

        // The day and window bounds are set on the shared FeedFilter before each pass, and
        // feedLoader.get() is called anew each time.
        feedFilter.setFilterDate(selectedDate);
        feedFilter.setTimeAfter(endDate.getTime());
        // startDate and endDate are set by now; a failed parse in onCreate closes the screen.
        feedFilter.setTimeBefore(startDate.getTime());
        return feedFilter.filter(feedLoader.get(), constraint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both stores are created before feedLoader below, which needs them, and use the
        // application context.
        feedCache = new FeedDataDao(getApplicationContext());

        appUserStore = new AppUserDao(getApplicationContext());

        feedSettings = getConfigInfo().getEventJson().getFeedSettings();

        colorScheme = new ColorScheme(getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));


        // Null when the intent carries no channelExtra; the value is passed unchanged to every
        // loader and download request.
        channelId = getIntent().getStringExtra("channelExtra");
        feedLoader = new AllFeedsLoader(feedCache, appUserStore, getConference().getEventId(), channelId);

        try {

            // A new activity instance starts with both dates null, so they are parsed from
            // settings here; the null checks keep values that are already set.
            if (startDate == null) {
                String start = feedSettings.getStartDate();
                startDate = dateFormat.parse(start);
            }

            if (endDate == null) {
                String end = feedSettings.getEndDate();
                endDate = dateFormat.parse(end);
            }

        } catch (ParseException e) {
            // Without both dates there is no date bar or filter, so the screen closes after this
            // toast.
            DefaultValues.showToast(this, "Error parsing start or end date from Activity Feed Settings");
            finish();
            return;
        }

        // Initial day: before the window start it is "-", after the end it is "+", and strictly
        // inside the window it is today's key; at exactly the start or end millisecond no branch
        // sets a day, so nothing is preselected.
        if (firstLaunch) {

            // Feed period has not started yet
            if (System.currentTimeMillis() < startDate.getTime()) {

                selectedDate = "-";
                pendingDateFilter = "-";

            } // Feed period has ended
            else if (System.currentTimeMillis() > endDate.getTime()) {

                selectedDate = "+";
                pendingDateFilter = "+";

            } else {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis > startDate.getTime() && currentTimeMillis < endDate.getTime()) {

                    // Today's key serves both as the filter day and as the button to preselect.
                    selectedDate = pendingDateFilter = dateFormat.format(Calendar.getInstance().getTime());

                }
            }

            firstLaunch = false;

        }

        /** DATE BAR **/

        ArrayList<Date> datesInRange = new ArrayList<>();
        // The do-while always adds the start, then each following day while still before endDate,
        // and finally endDate itself: a start at midnight and an end two days later at midnight
        // yield start, start plus one day, and end.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        do {
            datesInRange.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        } while(calendar.getTime().before(endDate));
        datesInRange.add(endDate);

        // Insertion order is the button order, and days that format to the same key collapse into
        // one button, as when the last stepped day and endDate fall on the same date.
        LinkedHashMap<String, String> labels = new LinkedHashMap<>();
        labels.put("-", "-");
        // Only days not after the current time get a button, so future days stay hidden; "-" is
        // always offered and "+" only once now is at or past endDate.
        for (Date date : datesInRange) {
            if (!date.after(new Date())) {
                labels.put(dateFormat.format(date), dayFormat.format(date));
            }
        }
        if (!new Date().before(endDate)) {
            labels.put("+", "+");
        }

        FooterFilter.Builder dateFilterBuilder = new FooterFilter.Builder(this)
                .setStyleLevel(getConfigInfo().getHomeScreenVersion())
                .setTextColor(getConfigInfo().getNavFgColor())
                .setBackgroundColor(feedSettings.getDayBarHexColor())
                .setButtonLayout(R.layout.feed_date_filter_radio_button)
                .setOnCheckedChangeListener(dateFilterListener)
                .setLabels(labels);

        // The pending day is applied at most once and then cleared, so later builds do not force
        // it again.
        if (DefaultValues.isNotBlank(pendingDateFilter)) {
            dateFilterBuilder.setSelectedValue(pendingDateFilter);
            pendingDateFilter = null;
        }

        dateFilterBuilder.build().populateButtons(dateFilter, dateFilterRadioGroup);

        /** FOOTER BAR **/

        LinkedHashMap<String, String> footerButtons = new LinkedHashMap<>();
        // Keys and captions are the same localized strings that onCheckedChanged compares the
        // checked tag with.
        footerButtons.put(getString(R.string.all), getString(R.string.all));
        footerButtons.put(getString(R.string.my_posts), getString(R.string.my_posts));
        footerButtons.put(getString(R.string.my_likes), getString(R.string.my_likes));

        FooterFilter footerFilter = new FooterFilter.Builder(this)
                .setStyleLevel(getConfigInfo().getHomeScreenVersion())
                .setTextColor(getConfigInfo().getNavFgColor())
                .setBackgroundColor(getConfigInfo().getNavBgColor())
                .setOnCheckedChangeListener(this)
                .setAnchor(findViewById(R.id.holder))
                .setParentGroup((ViewGroup) findViewById(R.id.default_search_layout))
                .setFooterLayout(R.layout.feed_filter_footer)
                .setLabels(footerButtons)
                .build();

        footerFilter.show();

        ImageView takePhotoImageView = (ImageView) findViewById(R.id.feed_take_photo);
        colorScheme.applyTo(takePhotoImageView);
        takePhotoImageView.setOnClickListener(new ActionClickListener(this));

        ImageView commentImageView = (ImageView) findViewById(R.id.feed_new_comment);
        colorScheme.applyTo(commentImageView);
        commentImageView.setOnClickListener(new NewFeedClickListener(this));

        // A banner date that fails to parse is only logged; the screen stays open without a sticky
        // banner.
        try {
            updateStickyBanner();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Off Wi-Fi, a PopupData with the cellular notice and navigation colors is posted on the
        // event bus.
        if (!DefaultValues.isWifiConnected(this)) {
            EventBus.getDefault().post(new PopupData(getString(R.string.activity_feed_cellular), 2500L, getConfigInfo().getNavBgColor(), getConfigInfo().getNavFgColor()));
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_recycler_search;
    }

    @Override
    protected void onDestroy() {
        // The cache count is saved once more before the base class tears down.
        logFeedCacheCount();
        super.onDestroy();
    }

    /**
     * Priority 1 delivers this before default-priority subscribers, and cancelEventDelivery then
     * keeps lower-priority ones from receiving action 30; EventBus allows cancelling only in
     * posting-thread subscribers, and that thread need not be the main one, so the list and
     * spinner updates go through runOnUiThread.
     */
    @Subscribe(priority = 1)
    public void onEvent(ActionEvent actionEvent) {
        if (actionEvent.getAction() == 30) {
            logFeedCacheCount();

            EventBus.getDefault().cancelEventDelivery(actionEvent);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyFilter(filterQuery);
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, including the first after onCreate, requests a download for the current
        // channel and selected day, then DownloadRunnable runs 2000 ms later on this thread's
        // looper.
        ContextCompat.startForegroundService(this, FeedDownloadService.createIntent(getApplicationContext(),
                getConference().getEventId(), channelId, selectedDate));

        new Handler().postDelayed(new DownloadRunnable(this), 2000);
    }

    @Subscribe(priority = 1)
    public void onEvent(FeedRefreshEvent refreshEvent) {
        // Redraws rows from the items already held, without reloading or re-filtering; the like
        // listener posts this after changing an item in place.
        feedAdapter.refresh();
    }

    /*
    *
    * STICKY BANNER
    *
    */

    private void updateStickyBanner() throws ParseException {

        // Current Date and Time
        Date currentDate = new Date();
        // Format for comparing current Date with sunrise/sunset date
        SimpleDateFormat format = new SimpleDateFormat(FeedData.SERVER_FORMAT, Locale.US);

        // Banners are checked in list order and only the first match is shown: one with no sunrise
        // at all, or one whose sunrise and sunset strictly enclose now; showing it also gives the
        // list 220 px of bottom padding.
        for (ActivityFeedStickyBanner stickyBanner : feedSettings.getStickyBanners()) {

            if (stickyBanner.getSunrise() == null) {
                String bannerUrl = stickyBanner.getUrl();
                imageCache.displayImageWithOptions(this.stickyBanner, bannerUrl, imageOptions);
                recyclerView.setPadding(0,0,0,220);
                break;
            }

            Date sunrise = format.parse(stickyBanner.getSunrise());
            Date sunset = format.parse(stickyBanner.getSunset());

            if (sunrise.before(currentDate) && sunset.after(currentDate)) {
                String bannerUrl = stickyBanner.getUrl();
                imageCache.displayImageWithOptions(this.stickyBanner, bannerUrl, imageOptions);
                recyclerView.setPadding(0,0,0,220);
                break;
            }

        }

    }

    @Override
    public boolean supportsTextFilter() {
        // Turns on the text filter whose text reaches filterItems as its constraint; bookmarks are
        // off for this screen.
        return true;
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }
}
