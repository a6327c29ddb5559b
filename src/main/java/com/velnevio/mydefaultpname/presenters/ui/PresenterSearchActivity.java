/*
 * Lists presenters alphabetically by last name with section headers and a side letter index. The
 * list can be limited to bookmarks, to schedule codes from the launching intent, and to typed
 * text. When any schedule code is set, filterItems first collects IDs of presenters scheduled on
 * matching presentations and then loads them; otherwise it reads presenter rows for the event
 * directly. showResults stores the list in presenters, which buildIndexItems and onItemClick both
 * read, so they depend on it having run. Tapping a presenter opens a presentation search carrying
 * the presenter ID and the same schedule codes.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import static com.velnevio.mydefaultpname.DefaultValues.hasText;
import static com.velnevio.mydefaultpname.utils.ImageBinder.createImageOptions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presenters.FilterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class PresenterSearchActivity extends BaseRecyclerActivity<PresenterData> {
    private PresenterDao presenterDao = null;
    /**
     * Created at construction and handed to the adapter factory in onCreate.
     */
    private ImageOptions imageOptions = createImageOptions(true, true, true);

    /**
     * Each schedule code comes from the intent and may be null, a single code, or several codes
     * joined by "@@@".
     */
    private String scheduleCode2 = null;
    private String scheduleCode3 = null;
    private String scheduleCodeApp = null;
    private PresenterAdapterFactory presenterAdapterFactory = null;
    private List<PresenterData> presenters = null;
    private SectionHeaderDecoration headerDecoration = null;
    /**
     * Must be set before filterItems runs, since its VIP flag is used to choose the text filter.
     */
    private BoostAccess boostAccess = null;
    private RecyclerViewAdapter<PresenterData> adapter = null;

    @Override
    public List<PresenterData> filterItems(CharSequence userInput) {
        // Without schedule codes, presenters for this event with a non-null, non-empty last name
        // are read, sorted case-insensitively by last name, and limited to bookmarked rows when
        // the bookmark filter is on.
        QueryParams queryParams = new QueryParams();
        queryParams.addEqualFilter("appEventID", getConference().getEventId());
        if (bookmarkFilterOn) {
            queryParams.addEqualFilter("bookmarked", "1");
        }
        queryParams.addNotEqualFilter("presenterLastName", null);
        queryParams.addNotEqualFilter("presenterLastName", "");
        queryParams.addOrderColumn(String.format("%s COLLATE NOCASE", "presenterLastName"));

        List<PresenterData> filteredList;
        // With any schedule code, a raw query joins presentations, schedule and presenters for
        // this event and keeps distinct presenter IDs. One clause is added for each code that has
        // text, so several codes narrow the result together.
        if (hasText(scheduleCode2) || hasText(scheduleCodeApp) || hasText(scheduleCode3)) {
            // collect the IDs of presenters who have a presentation matching the schedule codes
            String query = String.format("SELECT distinct PresenterData.PresenterID FROM PresentationData, ScheduleData, PresenterData WHERE PresenterData.PresenterID = ScheduleData.SchedulePresenterID AND PresenterData.presenterLastName <> '' AND ScheduleData.SchedulePresentationID = PresentationData.PresentationID AND PresentationData.appEventId = '%s'",
                    escapeSql(getConference().getEventId()));
            if (hasText(scheduleCode2)) {
                String code = escapeSql(scheduleCode2);
                // Escaping runs before the split, and the "@@@" separator contains no quote, so
                // splitting is unaffected. A single value becomes an equality test, while "A@@@B"
                // becomes in ('A', 'B'), with the join separator and the outer quotes quoting each
                // code.
                String[] codes = code.split("@@@");
                if (codes.length == 1) {
                    query = query + String.format(" and PresentationData.scheduleCode2 = '%s'", code);
                } else {
                    query = query + String.format(" and PresentationData.scheduleCode2 in ('%s') ",
                            TextUtils.join("', '", codes));
                }
            }
            if (hasText(scheduleCode3)) {
                String code = escapeSql(scheduleCode3);
                // Same single-or-list handling as for scheduleCode2.
                String[] codes = code.split("@@@");
                if (codes.length == 1) {
                    query = query + String.format(" and PresentationData.scheduleCode3 = '%s'", code);
                } else {
                    query = query + String.format(" and PresentationData.scheduleCode3 in ('%s') ",
                            TextUtils.join("', '", codes));
                }
            }
            if (hasText(scheduleCodeApp)) {
                String code = escapeSql(scheduleCodeApp);
                // Same single-or-list handling as for scheduleCode2.
                String[] codes = code.split("@@@");
                if (codes.length == 1) {
                    query = query + String.format(" and PresentationData.scheduleCodeApp = '%s'", code);
                } else {
                    query = query + String.format(" and PresentationData.scheduleCodeApp in ('%s') ",
                            TextUtils.join("', '", codes));
                }
            }
            // Each row is a String array whose first column is the presenter ID selected above.
            List rows = presenterDao.rawQuery(query);
            ArrayList<String> presenterIds = new ArrayList<>(rows.size());
            for (int i = 0; i < rows.size(); i++) {
                presenterIds.add(((String[]) rows.get(i))[0]);
            }
            // The second lookup loads full presenter rows for those IDs, reapplies the bookmark
            // filter and sorts by last name; the event limit comes from the IDs produced by the
            // join.
            QueryParams idParams = new QueryParams();
            idParams.addInFilter("presenterID", presenterIds);
            if (bookmarkFilterOn) {
                idParams.addEqualFilter("bookmarked", "1");
            }
            idParams.setOrderBy("PresenterLastName COLLATE NOCASE ");
            filteredList = presenterDao.findList(idParams);
        } else {
            filteredList = presenterDao.findList(queryParams);
        }

        // Both paths end in the text filter, which FilterFactory picks from the typed input and
        // from whether the account has VIP access.
        filteredList = new FilterFactory(boostAccess.hasVipAccess()).createFilter(userInput).filter(filteredList, userInput);

        return filteredList;
    }

    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // For example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    protected List<SideIndexItem> buildIndexItems() {
        List<SideIndexItem> sideIndexItems = new ArrayList<>();

        String lastInitial = "";
        for (int position = 0; position < presenters.size(); position++) {
            String currentInitial = (presenters.get(position).getLn()).substring(0, 1).toUpperCase();

            if (!lastInitial.equalsIgnoreCase(currentInitial)) {
                sideIndexItems.add(new SideIndexItem(currentInitial, position));
                lastInitial = currentInitial;
            }
        }

        return sideIndexItems;
    }

    @Override
    public void showResults(List<PresenterData> results) {
        // Kept for buildIndexItems and onItemClick, which index into this list.
        this.presenters = results;
        RecyclerAdapterBuilder<PresenterData> adapterBuilder = presenterAdapterFactory.buildAdapter();
        adapterBuilder.setItems(results);
        adapterBuilder.setOnItemClickListener(this);
        adapter = adapterBuilder.build(this);
        getRecyclerView().setAdapter(adapter);

        setSideIndexEnabled(true);
        // Sections group by the same upper-cased first letter the side index uses, so headers and
        // index letters line up.
        SectionGrouper<PresenterData> grouper = new SectionGrouper<>(results, new SectionGrouper.KeySelector<PresenterData>() {
            @Override
            public CharSequence call(PresenterData presenterData) {
                return presenterData.getLn().substring(0, 1).toUpperCase();
            }
        });
        headerDecoration.setSections(grouper.buildSections());
    }

    @Override
    protected boolean isPosterSearch() {
        return true;
    }

    @Override
    protected void initViews() {
        // The title comes from the config's speaker-search label; the banner binder shows the
        // PRESENTATIONS banner set.
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getConfigInfo().getLabelSearchBySpeaker());

        BannerBinderFactory binder = new BannerBinderFactory(getAppInfo(),
                                                                 getBannerAdapter(),
                                                                 imageCache,
                                                                 getTileManager());
        setBannerDisplay(binder.createBinder(BannerData.PRESENTATIONS));
    }

    @Override
    public boolean supportsBookmark() {
        return true;
    }

    @Override
    public boolean supportsTextFilter() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDao = new PresenterDao(getApplicationContext(), getConference());

        scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
        scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
        scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");

        presenterAdapterFactory = new PresenterAdapterFactory(getConfigInfo(),
                                      new BoostAccess(EventScribeApplication.getAccountDetails().getRole(),
                                          getConfigInfo().getEventJson().getBoostSettings()),
                                              imageCache, imageOptions, getConference());

        setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        headerDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true);
        getRecyclerView().addItemDecoration(headerDecoration);
        boostAccess = new BoostAccess(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
    }

    @Override
    public void onItemClick(AdapterView<?> a, View view, int pos, long id) {
        Bundle b = new Bundle();
        if (hasText(scheduleCode2)) {
            b.putString("scheduleCode2", scheduleCode2);
        }
        if (hasText(scheduleCode3)) {
            b.putString("scheduleCode3", scheduleCode3);
        }
        if (hasText(scheduleCodeApp)) {
            b.putString("scheduleCodeApp", scheduleCodeApp);
        }
        b.putString("presenterId", presenters.get(pos).getId());
        b.putInt("searchOption", 8);
        ActivityNavigator.openPresentationSearch(this, b);
    }
}
