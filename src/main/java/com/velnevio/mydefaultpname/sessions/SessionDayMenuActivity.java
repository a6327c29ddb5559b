/*
 * Activity that lists the conference's distinct session dates in a vertical recycler list.
 * filterItems reads the distinct dates from SessionDao and fills two parallel lists: displayDates
 * holds each label without its year for display, and rawDates holds the full date. A click takes
 * the full date at the clicked position and opens either the super-session menu or a search
 * filtered by that date, depending on whether the configuration has super sessions. Text filtering
 * and bookmarks are turned off.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextViewBinder;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionDayMenuActivity extends BaseRecyclerActivity<String> {
    private RecyclerViewAdapter recyclerAdapter = null;
    private List<String> displayDates = new ArrayList<String>();
    /**
     * rawDates and displayDates stay index-aligned, so entry i of rawDates is the full date behind
     * row i on screen.
     */
    private volatile List<String> rawDates = new ArrayList<String>();

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getConfigInfo().getLabelSearchByDay());

        setBannerDisplay(new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager()).createBinder(BannerData.PRESENTATIONS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

    @Override
    public List<String> filterItems(CharSequence query) {
        // The query argument is ignored, and the same distinct dates are loaded whatever is typed.
        List<SessionData> dates = new SessionDao(getApplicationContext(), getConference())
                .getDistinctDates();

        for (SessionData temp : dates) {
            // Null dates are skipped, and deduplication uses the full date, so "May 1, 2019" and
            // "May 1, 2020" both stay and both show as "May 1".
            if (temp.getDate() != null && !this.rawDates.contains(temp.getDate())) {
                // Both lists are appended in the same step to keep their indices aligned.
                this.displayDates.add(temp.getDateNoYear());
                this.rawDates.add(temp.getDate());
            }
        }

        // The lists persist across calls and filterItems returns the field itself, so later calls
        // add only dates not seen before.
        return displayDates;
    }

    @Override
    public void showResults(List<String> results) {
        final TextViewBinder titleBinder = new TextViewBinder();

        RecyclerAdapterBuilder<String> recyclerAdapterBuilder = new RecyclerAdapterBuilder<String>();
        recyclerAdapterBuilder.setItems(results);
        recyclerAdapterBuilder.setTitleBinder(titleBinder);
        recyclerAdapterBuilder.setLayoutResId(R.layout.recycler_title_row);
        // Row clicks reach onItemClick on this activity.
        recyclerAdapterBuilder.setOnItemClickListener(this);

        recyclerAdapter = recyclerAdapterBuilder.build(this);

        getRecyclerView().setAdapter(recyclerAdapter);
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    @Override
    public boolean supportsTextFilter() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        // The position indexes rawDates, relying on the adapter showing results in displayDates
        // order.
        String date = rawDates.get(position);
        if (getConfigInfo().hasSuperSessions()) {
            Intent iPickDate = new Intent(this, SuperSessionMenuActivity.class);
            iPickDate.putExtra("dateExtra", date);
            startActivity(iPickDate);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The full date is passed under the key "date" so the search gets the year that the
            // list label leaves out.
            map.put("date", date);
            ActivityNavigator.openSearchWithExtras(this, 10, map);
        }
    }
}
