/*
 * Shows a day-by-day schedule of presentations. onCreate reads colours and the day-name style from
 * config, sets up a horizontal date strip and starts LoadTask. In the background the task queries
 * presentations, using room and build-code filters from the intent's "bundle" extra or else from
 * config. It turns each presentation into a GlanceEvent and collects the distinct weekday names.
 * Back on the main thread it hands the events to the GlanceView and calls showGlance, which swaps
 * the loading panel for the view and the date strip. presentations, hasRoomFilter and dates are
 * written in the background and read only after the task finishes.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.utils.TimeConverter;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GlanceActivity extends BaseActivity {

    private List<PresentationData> presentations;

    @BindView(R.id.glance_view)
    GlanceView glanceView;

    @BindView(R.id.glance_date_recycler)
    RecyclerView dateRecycler;

    @BindView(R.id.loading)
    LinearLayout loading;

    @BindView(com.velnevio.stsevents.R.id.spacer)
    View spacer;

    private DateAdapter dateAdapter;

    private Bundle extras;

    private LoadTask loadTask;
    private List<GlanceEvent> glanceItems;

    private LinearLayoutManager dateLayoutManager;

    TimeConverter timeConverter;
    private SimpleDateFormat dayFormat;
    private int navForegroundColor = Color.WHITE;

    /**
     * Insertion order is kept and duplicates are dropped, so each weekday label appears once, in
     * the order first seen. Two presentations a week apart share one entry; 7 is only the initial
     * capacity.
     */
    private Set<String> dates = new LinkedHashSet<>(7);

    private boolean hasRoomFilter = false;

    public static final int DEFAULT_POSITION = 0;

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.glance);
        ButterKnife.bind(this);

        // The offset string must parse as an integer, or NumberFormatException ends onCreate.
        // Every start and end time in LoadTask passes through this converter.
        timeConverter = new TimeConverter(Integer.parseInt(getConfigInfo().getUto()));

        if (getConfigInfo() != null
                && EventUtils.hasText(getConfigInfo().getNavFgColor())) {
            // Color.parseColor throws IllegalArgumentException on an unrecognised colour string,
            // so a malformed config value fails here.
            navForegroundColor = Color.parseColor(getConfigInfo().getNavFgColor());
        }

        if (getConfigInfo() != null
                && EventUtils.hasText(getConfigInfo().getNavBgColor())) {
            dateRecycler.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
        }

        Resources resources = getResources();

        // A large layout gets full weekday names and others get abbreviated ones. These strings
        // are both the date strip labels and the dedupe keys in dates.
        if (resources.getBoolean(R.bool.islarge)) {
            dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        }
        else {
            dayFormat = new SimpleDateFormat("E", Locale.getDefault());
        }

        dateRecycler.setHasFixedSize(true);
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(dateLayoutManager);

        // This may be null when the intent has no "bundle" extra; both filter lookups check for
        // null before reading it.
        extras = getIntent().getBundleExtra("bundle");
        loadTask = new LoadTask();
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onPostExecute from touching views; its own isCancelled check guards the
        // same case.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs on LoadTask's background thread and returns a raw List, which the caller casts. It sets
     * hasRoomFilter before the query so onPostExecute can read it.
     */
    static List loadPresentations(GlanceActivity activity) {
        PresentationDao presentationDao = new PresentationDao(activity.getApplicationContext(), activity.getConference());

        // If a room filters string was passed in the extra bundle, use that instead of the config value.
        String rooms = activity.resolveRoomFilter(activity.extras,
                activity.getConfigInfo().getGlanceRooms());

        // A missing room value means no room filter. hasRoomFilter
        // is true for any non-empty string, even one that holds only separators.
        activity.hasRoomFilter = rooms != null && !rooms.isEmpty();

        // If a build code filters string was passed in the extra bundle, use that instead of the config value.

        Bundle extras = activity.extras;
        String scheduleFilters = activity.getConfigInfo().getGlanceBuildCodeFilter();

        // When the key is present, its value replaces the config filter even if it is null or
        // empty.
        if (extras != null
                && !extras.isEmpty()
                && extras.containsKey("buildCodeFilter")) {
            scheduleFilters = extras.getString("buildCodeFilter");
        }

        PresentationInteractor.Builder builder = new PresentationInteractor.Builder()
                .setEventId(activity.getConference().getEventId())
                .setRepository(presentationDao);

        // Add any filters to the builder.

        if (EventUtils.hasText(rooms)) {
            // Entries are separated by "@@@", so "Hall A@@@Hall B" becomes ["Hall A", "Hall B"];
            // String.split also drops trailing empty pieces.
            builder.setRoomFilters(Arrays.asList(rooms.split("@@@")));
        }

        if (EventUtils.hasText(scheduleFilters)) {
            builder.setScheduleFilters(Arrays.asList(scheduleFilters.split("@@@")));
        }

        activity.presentations = builder.create(2).getItems();
        return activity.presentations;
    }

    /**
     * Returns the "roomFilter" extra when that key is present, otherwise the given default. The
     * loader and onPostExecute both call it with the same inputs, so both see the same filter.
     */
    private String resolveRoomFilter(Bundle extras, String defaultRooms) {
        if (extras != null
                && !extras.isEmpty()
                && extras.containsKey("roomFilter")) {
            defaultRooms = extras.getString("roomFilter");
        }

        return defaultRooms;
    }

    /**
     * Called after every completed load, including an empty one. The adapter and
     * DateSelectionListener share one snapshot list, so a clicked position maps to the same label.
     * The no-arg Handler uses the main looper here, so ScrollRunnable runs after this method
     * returns.
     */
    static void showGlance(GlanceActivity activity) {
        activity.loading.setVisibility(View.GONE);
        activity.glanceView.setVisibility(View.VISIBLE);

        activity.glanceView.setTapListener(new GlanceViewListener(activity));

        activity.dateRecycler.setVisibility(View.VISIBLE);

        List<String> dateList = new ArrayList<>(activity.dates.size());
        dateList.addAll(activity.dates);
        activity.dateAdapter = new DateAdapter(dateList, activity.navForegroundColor);
        activity.dateRecycler.setAdapter(activity.dateAdapter);

        activity.dateAdapter.setOnItemClickListener(new DateSelectionListener(activity, dateList));

        activity.spacer.setVisibility(View.VISIBLE);

        new Handler().post(new ScrollRunnable(activity));
    }

    class LoadTask extends AsyncTask<Void, Void, List<GlanceEvent>> {

        @Override
        protected List<GlanceEvent> doInBackground(Void... params) {

            // The cast is unchecked because loadPresentations returns a raw List.
            List<PresentationData> presentationItems = (List<PresentationData>) loadPresentations(GlanceActivity.this);
            List<GlanceEvent> glanceEventList = new ArrayList<>(presentationItems.size());

            Calendar calendar = Calendar.getInstance();
            int presentationItemsSize = presentationItems.size();

            for (int i = 0; i < presentationItemsSize; ++i) {

                PresentationData presentationData = presentationItems.get(i);

                GlanceEvent.GlanceEventBuilder glanceEventBuilder
                        = new GlanceEvent.GlanceEventBuilder()
                        .setId(presentationData.getId())
                        .setBackgroundColor(presentationData.getTrackBG())
                        .setForegroundColor(presentationData.getTrackFG())
                        .setName(presentationData.getNumber() + ". " + presentationData.getTitle())
                        .setLeftLabel(presentationData.getRoom())
                        .setStartMillis(timeConverter.toLocalMillis(Long.parseLong(presentationData.getStartUNIX())))
                        .setEndMillis(timeConverter.toLocalMillis(Long.parseLong(presentationData.getEndUNIX())))
                        .setHighlighted(EventUtils.isTruthyString(presentationData.getBookmarked()));

                GlanceEvent glanceEvent = new GlanceEvent(glanceEventBuilder);
                glanceEventList.add(glanceEvent);

                // The one Calendar is reused for every item. The label comes from the local start
                // time, so events crossing midnight count only under their start day.
                calendar.setTimeInMillis(timeConverter.toLocalMillis(Long.parseLong(presentationData.getStartUNIX())));
                dates.add(dayFormat.format(calendar.getTime()));
            }

            return glanceEventList;
        }

        @Override
        protected void onPostExecute(List<GlanceEvent> result) {

            if (this.isCancelled()) {
                return;
            }

            glanceItems = result;

            // With no events setEvents is skipped, but showGlance still runs so the loading panel
            // is replaced.
            if (glanceItems.size() > 0) {
                // Recomputed from the same extras and config as the loader rather than stored, so
                // it matches hasRoomFilter.
                String rooms = resolveRoomFilter(extras, getConfigInfo().getGlanceRooms());

                List<String> roomFilter = Collections.emptyList();

                if (EventUtils.hasText(rooms)) {
                    roomFilter = Arrays.asList(rooms.split("@@@"));
                }

                glanceView.setEvents(glanceItems, roomFilter, hasRoomFilter);
            }

            showGlance(GlanceActivity.this);
        }

        @Override
        protected void onPreExecute() {
            // Only the loading panel stays visible until showGlance reveals the other three views.
            loading.setVisibility(View.VISIBLE);
            glanceView.setVisibility(View.GONE);
            dateRecycler.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }
    }
}
