/*
 * Shows stored app records in a searchable recycler list, in one of two modes fixed by the
 * upcomingOnly argument. filterItems queries the database for a filter text, and showResults turns
 * such a result into a row adapter using the name, album-image and dates binders. Config JSON from
 * the injected JanusConfigManager sets the search bar's background colour and is read again on
 * reload. Tapping a row enqueues one unique work request carrying that app's event id and shows
 * the host's loading dialog. The host activity must be a JanusLoadActivity, or the casts throw.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.JanusConfigManager;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

import javax.inject.Inject;

public class JanusAppsFragment extends DagBaseRecyclerFragment {

    /**
     * Static, so all instances of this fragment share one options object, created once with all
     * three flags set true.
     */
    protected static ImageOptions imageOptions = ImageBinder.createImageOptions(true, true,
          true);
    private JanusAppDao appDao;
    @Inject JanusConfigManager repository;

    private RecyclerViewAdapter<JanusAppData> adapter = null;

    private List<JanusAppData> apps = null;


    /**
     * Set once in onCreate from the arguments. It picks the query built in filterItems, the
     * secondary menu item, and whether onResume forces the keyboard open.
     */
    private volatile boolean upcomingOnly;

    /**
     * Stores the mode under the "upcomingOnly" key, which onCreate reads back with false as the
     * default.
     */
    public static JanusAppsFragment newInstance(boolean upcoming) {
        JanusAppsFragment f = new JanusAppsFragment();
        Bundle args = new Bundle();
        args.putBoolean("upcomingOnly", upcoming);
        f.setArguments(args);

        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.janus_recycler_search;
    }

    @Override
    public boolean supportsTextFilter() {
        return true;
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }
    private JanusJson json;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // applyLayout uses the injected repository, so injection must already have happened by
        // this point.
        appDao = new JanusAppDao(getActivity());
        setLayoutManager(new LinearLayoutManager(getActivity()));

        applyLayout();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upcomingOnly = this.getArguments().getBoolean("upcomingOnly", false);
    }

    private void applyLayout(){

        json = repository.loadJsonFromDb();

        // Worked example: upcoming mode selects secondary menu item 2, and the full list selects
        // item 4.
        int position = (upcomingOnly ? 2 : 4);
        ((JanusLoadActivity)getActivity()).selectSecondaryMenuItem(position);


        // json must be non-null here, since its background colour is read without a check.
        defaultSearchLayout.setBackgroundColor(json.getBackgroundColor());
        setFilterTextColor(Color.BLACK);

    }

    /**
     * Re-reads the config and layout, then runs the current filterQuery again so the list reflects
     * any new data.
     */
    public void reload(){
        applyLayout();

        applyFilter(filterQuery);

    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new unattached View stands in so the hide call still has a
        // view to take a window token from.
        view = (view != null ? view : new View(activity));
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the full-list mode forces the soft keyboard open and moves focus to the filter
        // field.
        if (!upcomingOnly) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                  .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            filterText.requestFocus();
        }
    }

    @Override
    public Object filterItems(CharSequence filter) {

            QueryParams queryParams;
            if(upcomingOnly){
                // Upcoming mode leaves building the whole query to the config manager.
                queryParams  = repository.buildSearchParams(filter);
                return appDao.findList(queryParams);
            } else {
                queryParams = new QueryParams();
                // Newest first by the start column.
                queryParams.setOrderByClause("start desc");
                EventUtils.isNotEmpty(filter);
                // Keeps only rows whose sandbox and container flags are stored as the string "0".
                queryParams.addEqualFilter("isSandbox", "0");
                queryParams.addEqualFilter("containerFlag", "0");

                // The current time in whole seconds, as a string. For example, 12,345 ms gives
                // "12".
                String now = "" + System.currentTimeMillis() / 1000;

                // Both comparisons are strict, so a row is shown only when sunrise < now < sunset.
                // A row whose sunrise equals now is left out.
                queryParams.addLessThanFilter("sunrise", now);//App must be visible
                queryParams.addGreaterThanFilter("sunset", now);

                // With no filter text, the time and flag filters alone decide the rows. With text,
                // the same word is added as an or-like filter on six columns.
                if (EventUtils.isNotEmpty(filter)) {

                    String searchWord = filter.toString();

                    queryParams.addOrLikeFilter("event", searchWord);
                    queryParams.addOrLikeFilter("client", searchWord);
                    queryParams.addOrLikeFilter("city", searchWord);
                    queryParams.addOrLikeFilter("state", searchWord);
                    queryParams.addOrLikeFilter("country", searchWord);
                    queryParams.addOrLikeFilter("iconText", searchWord);

                }

                List<JanusAppData> apps = appDao.findList(queryParams);

                    return apps;
            }

    }

    @Override
    public void showResults(Object results) {
        // Kept so that onItemClick can map a clicked position back to its app. The cast assumes
        // filterItems produced a List of JanusAppData.
        apps = (List<JanusAppData>) results;
        JanusEventNameBinder titleB = new JanusEventNameBinder();
        JanusAlbumImageBinder bookmarkedB = new JanusAlbumImageBinder(imageLoader, imageOptions);
        JanusDatesBinder subheadB = new JanusDatesBinder();

        RecyclerAdapterBuilder<JanusAppData> builder = new RecyclerAdapterBuilder<JanusAppData>();

        builder.setItems(apps);
        builder.setTitleBinder(titleB);
        builder.setOnItemClickListener(this);
        builder.setBookmarkedBinder(bookmarkedB);
        builder.setSubheadBinder(subheadB);
        builder.setLayoutResId(R.layout.janus_app_recycler_row);

        // A new adapter is built and attached for every result set, rather than updating the old
        // one.
        adapter = builder.build(getActivity());
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {

        OneTimeWorkRequest.Builder workBuilder =
              new OneTimeWorkRequest.Builder(ContainerWorkService.class);

        Data.Builder data = new Data.Builder();

        // position indexes the list from the last showResults, so that list and the displayed rows
        // must match.
        data.putString("containerEventIdExtra", apps.get(position).getEventId());

        OneTimeWorkRequest request = workBuilder.setInputData(data.build()).build();
        // The REPLACE policy under the fixed name "containerWork" means a new tap replaces any
        // pending work of the same name.
        WorkManagerImpl.getInstance(getActivity()).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);

        ((JanusLoadActivity)getActivity()).showLoadingDialog();



    }




}
