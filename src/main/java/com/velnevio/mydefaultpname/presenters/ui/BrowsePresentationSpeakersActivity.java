/*
 * Lists presenters in a recycler view whose content comes from an AdapterContract holder chosen by
 * the footer filters. onCreate builds the DAO, a PresenterAdapterFactory wrapped in a
 * BrowseFilterFactory, and the default holder for filter "0". It shows the footer radio group only
 * when speaker filters are configured. Search, side index, bookmark visibility and row creation
 * all go through the current holder. Changing the radio selection or calling switchAdapterHolder
 * swaps the holder and reapplies the current query. Back can return to the previous holder while
 * it is filtering.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.ui.browse.BrowseFilterFactory;
import com.velnevio.mydefaultpname.recycler.AdapterContract;
import com.velnevio.mydefaultpname.recycler.AdapterListener;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.recycler.SideIndexItem;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.util.List;

/**
 * Displays presenters in a recycler view with section headers
 * and optional footer filters.
 */
public class BrowsePresentationSpeakersActivity<T> extends BaseRecyclerActivity<T> implements AdapterListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Handed to each holder's search so results come from the conference's presenter table.
     */
    PresenterDao presenterLoader = null;
    private FieldRow labelHelper = null;

    /**
     * Set in onCreate. Every callback below dereferences it, so none may run before onCreate.
     */
    private AdapterContract<T> currentAdapterHolder = null;
    // selection to return to when back is pressed while filtering
    private AdapterContract<T> previousAdapterHolder = null;

    private ImageOptions imageLoaderConfig = ImageBinder.createImageOptions(true, true, true);
    BrowseFilterFactory adapterFactory = null;
    private SectionHeaderDecoration headerDecoration = null;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, then handed to the footer builder so
     * the radio selection survives recreation.
     */
    private String selectedFooter = null;

    @Override
    public List<T> filterItems(CharSequence s) {
        // bookmarkFilterOn comes from the base class, so the bookmark toggle narrows the same
        // search.
        return currentAdapterHolder.search(s, presenterLoader, bookmarkFilterOn);
    }

    @Override
    protected List<SideIndexItem> buildIndexItems() {
        return currentAdapterHolder.getRows();
    }

    @Override
    public boolean supportsBookmark() {
        return currentAdapterHolder.hasBookmark();
    }

    @Override
    public void showResults(List<T> items) {
        // The decoration's sections are set from the same item list as the new adapter, so headers
        // line up with rows.
        headerDecoration.setSections(currentAdapterHolder.buildSections(items));
        getRecyclerView().setAdapter(currentAdapterHolder.createAdapter(this, items, this));
        setSideIndexEnabled(true);
    }

    /**
     * Unhooks the old holder's listener and remembers it for onBackPressed. It then hooks up the
     * new holder, updates the bookmark button and reruns the current query against it.
     */
    public void switchAdapterHolder(AdapterContract holder) {
        currentAdapterHolder.setSelectionListener(null);
        previousAdapterHolder = currentAdapterHolder;
        currentAdapterHolder = holder;
        currentAdapterHolder.setSelectionListener(this);
        if (currentAdapterHolder.hasBookmark()) {
            showBookmark();
        } else {
            hideBookmark();
        }

        applyFilter(filterQuery);
    }

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(labelHelper.getField(3));
        BannerBinderFactory bannerFactory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
        setBannerDisplay(bannerFactory.createBinder(BannerData.PEOPLE));
    }

    @Override
    public void onBackPressed() {
        // Back restores the previous holder only while the current one is filtering; otherwise the
        // activity closes as usual.
        if (previousAdapterHolder != null && currentAdapterHolder.isFiltering()) {
            currentAdapterHolder = previousAdapterHolder;
            currentAdapterHolder.setSelectionListener(this);
            applyFilter(filterQuery);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The outgoing holder is cleared before a new one replaces it.
        currentAdapterHolder.clear();

        View button = group.findViewById(checkedId);
        // Each footer radio button must carry its filter key as a String tag, or this cast fails.
        String filter = (String) button.getTag();

        currentAdapterHolder = adapterFactory.createFilter(filter, getConference().getEventId());
        selectedFooter = filter;
        // "0" is the same key used for the default holder in onCreate, and choosing it drops the
        // back-navigation target.
        if (selectedFooter.equals("0")) {
            previousAdapterHolder = null;
        }
        currentAdapterHolder.setSelectionListener(this);
        if (currentAdapterHolder.hasBookmark()) {
            showBookmark();
        } else {
            hideBookmark();
        }
        applyFilter(filterQuery);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews reads labelHelper, so it is built ahead of super.onCreate.
        labelHelper = new FieldRow(getConfigInfo().getLabels());
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            selectedFooter = savedInstanceState.getString("selectedFooter");
        }

        presenterLoader =
                new PresenterDao(getApplicationContext(), getConference());

        BoostAccess boostAccess = new BoostAccess(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
        PresenterAdapterFactory adapterFactory = new PresenterAdapterFactory(getConfigInfo(), boostAccess, imageCache, imageLoaderConfig, getConference());

        this.adapterFactory = new BrowseFilterFactory(adapterFactory, boostAccess, getIntent().getStringExtra("sortFilter"));
        // Starts on the default filter "0" until a footer button changes it.
        currentAdapterHolder = this.adapterFactory.createFilter("0", getConference().getEventId());

        // Without configured speaker filters no footer is shown, onCheckedChanged never fires, and
        // the default holder stays in use.
        if (DefaultValues.isNotEmpty(getConfigInfo().getSpeakerFilters())) {
            FooterFilter.Builder builder = new FooterFilter.Builder(this);
            builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
            builder.setTextColor(getConfigInfo().getNavFgColor());
            builder.setBackgroundColor(getConfigInfo().getNavBgColor());
            builder.setOnCheckedChangeListener(this);
            builder.setAnchor(findViewById(R.id.holder));
            builder.setParentGroup((ViewGroup) findViewById(R.id.default_search_layout));
            builder.setLabels(getConfigInfo().getSpeakerFilterMap());
            builder.setSelectedValue(selectedFooter);
            builder.build().show();
        }
        setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Added once here; later lists only replace its sections in showResults.
        headerDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true);
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current holder's data once the activity is torn down.
        currentAdapterHolder.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The holder handles the click for the given position.
        currentAdapterHolder.initialize(this, i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume so the side index is back after returning to this screen.
        setSideIndexEnabled(true);
    }

    @Override
    protected boolean isPosterSearch() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedFooter", selectedFooter);
    }

    @Override
    public boolean supportsTextFilter() {
        return true;
    }
}
