/*
 * Shows the user's own Janus events and the collections they point to, filtered by search text.
 * filterItems builds both lists from the event id store and the app table and returns them as a
 * pair, collections first and events second; showResults binds that pair to a horizontal
 * collections list and the main vertical list. Both click listeners receive the same pair and
 * index into it by row position, so each list must keep the order its adapter shows.
 * onActivityCreated sets the layout managers and applies the stored Janus background color.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.core.util.Pair;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.JanusConfigManager;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search fragment for displaying all recently downloaded/purchased Janus Apps
 */

public class JanusMyAppsSearchFragment extends DagBaseRecyclerFragment {

  /**
   * Keeps only the collections adapter; the events adapter goes to the base class's recycler view
   * and is not stored here.
   */
  private RecyclerViewAdapter<JanusAppData> myEventsAdapter = null;

  @Inject
  JanusConfigManager janusJsonManager;

  @Inject
  EventIdStore eventIdDao;

  @Inject
  JanusAppDao appDao;

  @BindView(R.id.collections_recycler_list)
  RecyclerView collectionsRecyclerView;

  @BindView(R.id.collections_tv)
  TextView collections;

  @BindView(R.id.my_events_tv)
  TextView myEvents;

  @BindView(R.id.collections_holder)
  View collectionsHolder;

  @BindView(R.id.my_events_holder)
  View myEventsHolder;

  private JanusJson janusJson;

  @Override
  protected int getLayoutResId() {
    return R.layout.janus_my_list_search;
  }

  @Override
  public boolean supportsBookmark() {
    return false;
  }

  @Override
  public boolean supportsTextFilter() {
    return true;
  }

  @Override
  public Object filterItems(CharSequence constraint) {
    // One QueryParams object serves three queries, so reset() runs between them to drop the
    // earlier filters.
    QueryParams params = new QueryParams();

    // Is this a valid event? (All events should be represented in Janus's database, if downloaded or purchased)
    List<EventIdRecord> host = eventIdDao.findList(params);

    // Only get events that have a host
    ArrayList<String> ids = new ArrayList<String>(host.size());

    // Loop through and put eventIds in a list
    for (EventIdRecord eventIdRecord : host) {
      ids.add(eventIdRecord.getEventId());
    }

    params.reset();
    // Restricts the app table to the ids just collected, newest start value first.
    params.addInFilter("appEventID", ids);

    // Re-order so sort by date
    params.setOrderByClause("start desc");

    if (DefaultValues.isNotEmpty(constraint)) {
      // The same search text is matched against event, client, city, state and country through
      // or-like filters; empty text adds none.
      params.addOrLikeFilter("event", constraint.toString());
      params.addOrLikeFilter("client", constraint.toString());
      params.addOrLikeFilter("city", constraint.toString());
      params.addOrLikeFilter("state", constraint.toString());
      params.addOrLikeFilter("country", constraint.toString());
    }

    // Query Janus App Dao for apps matching list of downloaded event ids
    List<JanusAppData> myEvents = appDao.findList(params);

    ArrayList<String> allApps = new ArrayList<String>();
    ArrayList<JanusAppData> allEvents = new ArrayList<JanusAppData>();

    for (JanusAppData janusAppData : myEvents) {
      // Add any app collections
      if (DefaultValues.isNotEmpty(janusAppData.getContainers()) && !"0"
          .equals(janusAppData.getContainers())) {
        // containers is a comma list of event ids, skipped when empty or "0". For event 34 with
        // "12,34,,56", the empty piece and 34 itself are dropped, adding 12 and 56.
        String[] containerSplit = janusAppData.getContainers().split(",");

        for (int i = 0; i < containerSplit.length; i++) {
          if (DefaultValues.isNotEmpty(containerSplit[i]) && !containerSplit[i]
              .equals(janusAppData.getEventId())) {
            allApps.add(containerSplit[i]);
          }
        }
      }
      allEvents.add(janusAppData);
    }

    params.reset();
    params.addInFilter("appEventID", allApps);
    List<JanusAppData> allCol = appDao.findList(params);

    // first holds the collection rows, second the user's own events in start-descending order.
    return new Pair<List<JanusAppData>, List<JanusAppData>>(allCol,
        allEvents);
  }

  @Override
  public void showResults(Object results) {
    // results is the pair returned by filterItems.
    Pair<List<JanusAppData>, List<JanusAppData>> janusList =
        (Pair<List<JanusAppData>, List<JanusAppData>>) results;

    // An empty list hides the whole holder instead of showing an empty row.
    if (janusList.first.size() > 0) {
      collectionsHolder.setVisibility(View.VISIBLE);
      JanusIconTextBinder titleBinder = new JanusIconTextBinder();
      JanusAlbumImageBinder imageBinder =
          new JanusAlbumImageBinder(imageLoader, imageCache);

      RecyclerAdapterBuilder<JanusAppData> upBuilder =
          new RecyclerAdapterBuilder<>();
      upBuilder.setItems(janusList.first);
      upBuilder.setTitleBinder(titleBinder);
      // Taps on a collection index into janusList.first, matching this adapter's items.
      upBuilder.setOnItemClickListener(
          new ContainerStartClickListener(this, janusList));
      upBuilder.setBookmarkedBinder(imageBinder);
      upBuilder.setLayoutResId(R.layout.janus_upcoming_events_recycler_cell);
      myEventsAdapter = upBuilder.build(getActivity());
      collectionsRecyclerView.setAdapter(myEventsAdapter);
    } else {
      collectionsHolder.setVisibility(View.GONE);
    }

    // The events label and holder are shown or hidden together.
    if (janusList.second.size() > 0) {
      myEventsHolder.setVisibility(View.VISIBLE);
      myEvents.setVisibility(View.VISIBLE);
      JanusEventNameBinder titleBinder = new JanusEventNameBinder();
      JanusAlbumImageBinder imageBinder =
          new JanusAlbumImageBinder(imageLoader, imageCache);
      JanusDatesBinder janusDatesBinder = new JanusDatesBinder();

      RecyclerAdapterBuilder<JanusAppData> recBuilder =
          new RecyclerAdapterBuilder<>();
      recBuilder.setItems(janusList.second);
      recBuilder.setTitleBinder(titleBinder);
      // Taps on an event index into janusList.second, matching this adapter's items.
      recBuilder.setOnItemClickListener(
          new MyEventsClickListener(this, janusList));
      recBuilder.setBookmarkedBinder(imageBinder);
      recBuilder.setSubheadBinder(janusDatesBinder);
      recBuilder.setLayoutResId(R.layout.janus_app_recycler_row);
      RecyclerViewAdapter<JanusAppData> adapter =
          recBuilder.build(getActivity());
      getRecyclerView().setAdapter(adapter);
    } else {
      myEventsHolder.setVisibility(View.GONE);
      myEvents.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The main list scrolls vertically; the collections list scrolls horizontally in natural
    // order.
    setLayoutManager(new LinearLayoutManager(getActivity()));
    collectionsRecyclerView
        .setLayoutManager(new LinearLayoutManager(getActivity(),
            LinearLayoutManager.HORIZONTAL, false));

    // Loads the stored Janus config so the search bar takes its background color; filter text
    // stays black against it.
    janusJson = janusJsonManager.loadJsonFromDb();

    defaultSearchLayout.setBackgroundColor(janusJson.getBackgroundColor());
    setFilterTextColor(Color.BLACK);
  }

  /**
   * Row taps go through the listeners given to each adapter builder, so this override does
   * nothing.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
  }
}
