/*
 * Shows a horizontal list of upcoming events and a find-event button, both styled from the stored
 * configuration. The base recycler fragment calls filterItems, and the returned list goes to
 * showResults, which builds the adapter. onActivityCreated must create the DAO before any
 * filtering runs, and applyConfig recolours the views and sets their labels. Tapping an event
 * queues container work for it, and refreshList rebuilds the list only when the new results differ
 * from those already shown.
 */
package com.velnevio.mydefaultpname.janus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ViewCollections;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAlbumImageBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusIconTextBinder;
import com.velnevio.mydefaultpname.janus.apps.JanusShortDatesBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class JanusFindEventsFragment extends DagBaseRecyclerFragment {

    @Inject JanusConfigManager repository;
    private JanusLabel label;
    private JanusJson config;
    /**
     * Holds the list handed to the adapter, so onItemClick can map a clicked position back to its
     * event.
     */
    private List<JanusAppData> events;

    @BindView(R.id.find_event) TextView findEvent;
    @BindView(R.id.find_event_holder) View findEventHolder;
    @BindView(R.id.upcoming_events_holder) View upcomingEventsHolder;
    @BindView(R.id.upcoming_events_title) TextView upcomingEventsTitle;

    @BindViews({R.id.search}) List<ImageView> icons;

    private JanusAppDao appProvider;

    @Override
    protected int getLayoutResId() {
        return R.layout.janus_load_fragment;
    }

    @Override
    public Object filterItems(CharSequence query) {
        // Turns the query into search parameters through the repository and runs them against the
        // DAO. appProvider is only set in onActivityCreated, so this must not run before that.
        return appProvider.findList(repository.buildSearchParams(query));
    }

    @Override
    public boolean supportsBookmark() {
        return false;
    }

    @Override
    public void showResults(Object result) {

        // The result is the list returned by filterItems.
        List<JanusAppData> studentList = (List<JanusAppData>) result;

        // Small screens in landscape hide the upcoming section and clear events; every other
        // layout builds a fresh adapter from the results.
        if (!getActivity().getResources().getBoolean(R.bool.islarge) && DefaultValues.isLandscape(getActivity())) {
            events = Collections.emptyList();
            upcomingEventsHolder.setVisibility(View.GONE);
        } else {
            events = studentList;
            JanusIconTextBinder titleBinder = new JanusIconTextBinder();
            JanusAlbumImageBinder imageBinder = new JanusAlbumImageBinder(imageLoader, imageOptions);
            JanusShortDatesBinder subheadBinder = new JanusShortDatesBinder(true);


            RecyclerAdapterBuilder<JanusAppData> adapterBuilder = new RecyclerAdapterBuilder<>();
            adapterBuilder.setItems(studentList);
            adapterBuilder.setTitleBinder(titleBinder);
            adapterBuilder.setOnItemClickListener(this);
            // The album image binder fills the adapter's bookmarked slot in each cell.
            adapterBuilder.setBookmarkedBinder(imageBinder);
            adapterBuilder.setSubheadBinder(subheadBinder);
            adapterBuilder.setLayoutResId(R.layout.janus_upcoming_events_recycler_cell);
            getRecyclerView().setAdapter(adapterBuilder.build(getActivity()));
        }

    }

    @Override
    public boolean supportsTextFilter() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Find event swaps the fragment_holder content for the apps list; the host activity must
        // be a JanusLoadActivity for the cast to succeed.
        findEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JanusAppsFragment janusAppsFragment = JanusAppsFragment.newInstance(false);
                JanusLoadActivity activity = (JanusLoadActivity) getActivity();
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_holder, janusAppsFragment, null);
                transaction.commit();

            }
        });
        // Created after super.onActivityCreated, so the bound views and base setup already exist
        // when applyConfig runs below.
        appProvider = new JanusAppDao(getActivity().getApplicationContext());
        // Items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);


        applyConfig();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Posting defers the check until after layout; before that, getHeight returns 0 and the
        // image would always be hidden.
        view.post(new Runnable() {
            @Override
            public void run() {
                View eScribeLogo = view.findViewById(R.id.ESImageAndSearchHolder);

                // For example, a holder 120 pixels tall hides the image, while one 150 or taller
                // shows it.
                if (eScribeLogo.getHeight() < 150) {
                    view.findViewById(R.id.eventScribeImage).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.eventScribeImage).setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    /**
     * Reloads the config on each call, so refreshList also picks up any new colours and labels.
     * The label is chosen from the device's language code.
     */
    private void applyConfig() {
        config = repository.loadJsonFromDb();
        String language = Locale.getDefault().getLanguage();
        label = config.getLabelForLanguage(language);

        rootView.setBackgroundColor(config.getBackgroundColor());
        ViewStyler.setRoundedBackground(findEventHolder, config.getButtonHexColor());
        findEvent.setTextColor(config.getButtonForegroundColor());

        int iconColor = config.getIconColor();
        ViewCollections.run(icons, new ImageTintAction(iconColor));

        // The label is null when the config has no labels; both texts then keep their layout
        // defaults.
        if (label != null) {
            upcomingEventsTitle.setText(label.getUpcomingEventsLabel());
        }
        if (label != null) {
            findEvent.setText(label.getFindEvent());
        }

        JanusLoadActivity activity = (JanusLoadActivity) getActivity();
        // Also resets the activity's secondary menu selection to its first item.
        activity.selectSecondaryMenuItem(0);
    }

    /**
     * Shared by every instance of the fragment.
     */
    protected static ImageOptions imageOptions = ImageBinder.createImageOptions(true, true, true);

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long itemId) {
        // The position indexes events, which is the same list the adapter was built from.
        String eventId = events.get(position).getEventId();

        // Because of REPLACE, tapping a second event before the first finishes cancels the pending
        // work for the first.
        OneTimeWorkRequest containerWork = new OneTimeWorkRequest.Builder(ContainerWorkService.class)
                .setInputData(new Data.Builder()
                        .putString("containerEventIdExtra", eventId)
                        .build())
                .build();
        WorkManagerImpl.getInstance(getActivity())
                .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, containerWork);
        JanusLoadActivity activity = (JanusLoadActivity) getActivity();
        activity.showLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs an adapter already on the recycler view. It reloads only when the fresh results differ
     * by count or by icon text at some index. For example, with 5 results against 5 shown items, a
     * mismatch at index 2 calls applyFilter once and the loop stops.
     */
    public void refreshList() {
        applyConfig();

        RecyclerViewAdapter adapter = (RecyclerViewAdapter) getRecyclerView().getAdapter();

        List<JanusAppData> filter = (List<JanusAppData>) filterItems(filterQuery);
        int totalItems = adapter.getItemCount();
        boolean needsReload = filter.size() != totalItems;

        if (!needsReload) {
            for (int i = 0; i < filter.size(); i++) {
                JanusAppData itemAt = (JanusAppData) adapter.getItem(i);
                if (!filter.get(i).getIconText().equals(itemAt.getIconText())) {
                    applyFilter(filterQuery);
                    break;
                }
            }
        } else {
            applyFilter(filterQuery);
        }
    }
}
