/*
 * Shows the super sessions of the single date passed in the dateExtra intent extra, under sticky
 * headers grouped by session label. filterItems queries that date's sessions for the current
 * event, ordered by ssOrder, start time and name, and ignores the filter text because text
 * filtering is turned off. showResults installs a new adapter and rebuilds the headers, which
 * relies on onCreate having already created the adapter builder and the decoration. A row tap
 * opens the presentation search for that session and date.
 */
package com.velnevio.mydefaultpname.sessions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

import java.util.HashMap;
import java.util.List;

public class SuperSessionMenuActivity extends BaseRecyclerActivity<SessionData> {

    /**
     * Stays null until the first showResults. onItemClick indexes it by adapter position.
     */
    private List<SessionData> sessions = null;
    private ViewBinder<SessionData, TextView> titleBinder;
    private ViewBinder<SessionData, TextView> timeBinder;
    private ViewBinder<SessionData, ImageView> imageBinder;
    private RecyclerAdapterBuilder<SessionData> adapterBuilder;
    private SectionHeaderDecoration headerDecoration;
    private ImageOptions imageOptions;

    /**
     * Images are cached on disk and in memory, views are reset before loading, and EXIF
     * orientation data is honoured.
     */
    public SuperSessionMenuActivity() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        imageOptions = builder.build();
    }

    @Override
    public List<SessionData> filterItems(CharSequence seq) {
        // A new SessionDao is created for every query rather than kept in a field.
        AbstractDao<SessionData, String> dao = new SessionDao(this, getConference());
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", getConference().getEventId());
        // Only rows whose date string equals the extra exactly are returned. The same string
        // titles the menu in initViews and is passed on in onItemClick.
        params.addEqualFilter("date",
                getIntent().getStringExtra("dateExtra"));
        params.addOrderColumn("ssOrder");
        params.addOrderColumn("sessionTimeStartUnixTime");
        params.addOrderColumn("sessionName");
        return dao.findList(params);
    }

    @Override
    public void showResults(List<SessionData> results) {
        sessions = results;
        adapterBuilder.setItems(results);
        // A new adapter is built on each call. The headers below are grouped from the same list,
        // so rows and headers stay aligned.
        getRecyclerView().setAdapter(adapterBuilder.build(this));
        SectionGrouper<SessionData> grouper = new SectionGrouper<>(sessions, o -> o.getSsLabel());
        headerDecoration.setSections(grouper.buildSections());
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16,
                getConference());
        navigationMenu.setTitle(getIntent().getStringExtra("dateExtra"));
        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.PRESENTATIONS));
    }

	@Override
	public boolean supportsTextFilter() {
		return false;
	}

	@Override
	public boolean supportsBookmark() {
		return false;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getConference();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);

        PresentationSettings presentationSettings =  getConfigInfo().getEventJson().getPresentationSettings();
        int lines = presentationSettings.getNumberOfSuperSessionLines();

        titleBinder = new SessionNameBinder(lines);
        imageBinder =
                new SessionImageBinder(imageCache, imageOptions);
        // Unlike the date-filtered browse activity, this screen always shows the time range
        // subhead, whatever the display mode.
        timeBinder =
                new SessionTimeRangeBinder();
        RecyclerAdapterBuilder<SessionData> builder = new RecyclerAdapterBuilder<>();
        builder.setLayoutResId(R.layout.super_session_recycler_row);
        builder.setOnItemClickListener(this);
        builder.setTitleBinder(titleBinder);
        builder.setSubheadBinder(timeBinder);
        builder.setImageBinder(imageBinder);
        adapterBuilder = builder;
        int height = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
        headerDecoration = new SectionHeaderDecoration(height, true);
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View source, int position, long id) {
        SessionData data = sessions.get(position);

        // Both values are plain strings and go to the search screen alongside search option 9.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("sessionId", data.getSessionID());
        extras.put("date", getIntent().getStringExtra("dateExtra"));
        ActivityNavigator.openSearchWithExtras(this,
                9,
                extras);
    }

}
