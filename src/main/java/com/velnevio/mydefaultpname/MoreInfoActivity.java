/*
 * Shows the elements of one configured More Info menu as a searchable, color-themed list and opens
 * the element the user taps. onCreate works out the menu id from the intent, reads that menu's
 * colors, title and elements from the config, and styles the search bar and dividers. The base
 * search activity calls searchItems with the typed text, then displayItems. searchItems stashes
 * the filtered elements so displayItems can swap them into elements, which keeps tap positions in
 * step with the rows shown.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.config.MoreInfo;
import com.velnevio.mydefaultpname.config.MoreInfoData;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles displaying which MoreInfo option the user chose.
 */
public class MoreInfoActivity extends BaseSearchActivity {
    private MoreInfo moreInfo = null;
    /**
     * The elements behind the rows currently shown. onItemClick indexes it by row position, so it
     * must always match the adapter's list.
     */
    ArrayList<MoreInfoElement> elements = null;
    ArrayList<MoreInfoAdapter.MoreInfoItem> items = null;
    private BaseAdapter adapter = null;
    /**
     * Written by searchItems and read by displayItems; volatile makes the latest write visible
     * even if the two run on different threads.
     */
    private volatile ArrayList<MoreInfoElement> searchedElements = null;

    private int backgroundColor;
    private int foregroundColor;
    private int bucketBackgroundColor;
    private int bucketForegroundColor;
    private int bucketDividerColor;
    private String title;
    private int menuId;

    @Override
    public List searchItems(CharSequence constraint) {
        // A null constraint is treated as an empty filter rather than failing.
        String filter = constraint == null ? ""
                : constraint.toString();

        ArrayList<MoreInfoElement> newElements = moreInfo
                .getAllElementsFiltered(filter, menuId);

        ArrayList<MoreInfoAdapter.MoreInfoItem> newItems = new ArrayList<MoreInfoAdapter.MoreInfoItem>();

        for (MoreInfoElement e : newElements) {
            newItems.add(new MoreInfoAdapter.MoreInfoItem(e));
        }
        // Saved last, after the row list is built, so displayItems sees elements that match the
        // rows it is about to show.
        searchedElements = newElements;

        return newItems;
    }

    @Override
    public void displayItems(List list) {
        // Unchecked cast; only lists built by searchItems are expected here.
        items = (ArrayList<MoreInfoAdapter.MoreInfoItem>) list;
        // Until a search has run, this keeps the unfiltered elements from onCreate.
        if (searchedElements != null) {
            elements = searchedElements;
        }
        // A new adapter is built on each display, and it is passed the menu's colors so every row
        // is themed.
        adapter = new MoreInfoAdapter(this,
                R.layout.event_more_info_row, items, foregroundColor,
                backgroundColor, bucketBackgroundColor, bucketForegroundColor);
        setListAdapter(adapter);
    }

    @Override
    public boolean hasSearchBox() {
        return true;
    }

    @Override
    public boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public boolean hasSessionInfoBar() {
        return false;
    }

    @Override
    protected CharSequence getNavTitle() {
        return title;
    }

    @Override
    protected void initViews() {
        // Adds Nav Menu
        navigationMenu = MenuFactory.create(25, getConference());

        // Adds Tile Banners
        setBannerDisplay(new BannerBinderFactory(getAppInfo(),
                getBannerAdapter(), imageCache, getTileManager())
                .createBinder(BannerData.MORE_INFO));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Try getting the menu ID from the intent.
            menuId = getIntent().getIntExtra("MENUID", 0);
        } catch (Exception e2) {
            // If it fails, switch to the first item available in the More Info
            // configuration.
            menuId = getConfigInfo().getMoreInfo().getMoreInfoDataList()
                    .get(0).getId();
        }

        // Handles callers that pass the id as a string. Example: "7" becomes 7. A missing extra
        // gives null, parseInt throws, and menuId stays 0.
        if (menuId == 0) {
            try {
                // Try getting it from a string as well.
                String string = getIntent().getStringExtra("MENUID");
                menuId = Integer.parseInt(string);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        moreInfo = getConfigInfo().getMoreInfo();

        // Set moreInfoData with the information for the menu with the specified
        // id.
        MoreInfoData moreInfoData = moreInfo.getInfoForId(menuId);
        // Each color falls back to its default when the config value cannot be parsed. A menu with
        // no colors therefore gets white-on-black search styling and black-on-white rows.
        backgroundColor = EventUtils
                .parseColorOr(moreInfoData.getBackGroundColor(), Color.BLACK);
        foregroundColor = EventUtils
                .parseColorOr(moreInfoData.getForegroundColor(), Color.WHITE);
        bucketBackgroundColor = EventUtils.parseColorOr(
                moreInfoData.getBucketBackgroundColor(), Color.WHITE);
        bucketForegroundColor = EventUtils.parseColorOr(
                moreInfoData.getBucketForegroundColor(), Color.BLACK);
        bucketDividerColor = EventUtils
                .parseColorOr(moreInfoData.getBucketDividerColor(), Color.BLACK);
        title = moreInfoData.getTitle();

        // Configure the search bar.
        getSearchHolder().setBackgroundColor(backgroundColor);
        // Index 0 of the compound drawables is the search box's start icon, tinted here to match
        // the text.
        getSearchBox().getCompoundDrawables()[0].setTint(foregroundColor);
        getSearchBox().setTextColor(foregroundColor);
        applySearchPadding();
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.default_search_layout);
        searchLayout.setBackgroundColor(bucketBackgroundColor);

        // Replaces the list's layout params so that it fills its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getListView().setLayoutParams(layoutParams);
        Drawable d = getDrawable(R.drawable.vertical_divider);

        // The divider is recolored only when the drawable resolves. The list then uses it at a
        // fixed height of three pixels.
        if (d != null) {
            d.setColorFilter(bucketDividerColor, PorterDuff.Mode.OVERLAY);
        }
        getListView().setDivider(d);
        getListView().setDividerHeight(3);

        // Starts with the menu's full element list so that taps work before any search.
        elements = moreInfoData.getElements();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        MoreInfoElement moreInfoElement = elements.get(position);
        // The action depends on the enum position of the element's type, so reordering that enum
        // changes what a tap does.
        int ordinal = moreInfoElement.getInfoElementType().ordinal();

        // Element types 1 and 2 open in a web view, type 3 is handled as a widget.
        if (ordinal == 1 || ordinal == 2) {
            // The element's text is passed as the page to open.
            Intent i = WebviewActivity.createIntent(this, moreInfoElement.getText(), true, false);
            startActivity(i);
        } else if (ordinal == 3) {
            // Builds a tracker for this event and a dispatcher, then lets the widget handler act
            // on the element. Any other type position does nothing on tap.
            final com.velnevio.mydefaultpname.tiles.ItemTracker itemTracker
                    = new com.velnevio.mydefaultpname.tiles.ItemTracker(
                    new ReportingDataDao(this.getApplicationContext()),
                    getConference().getEventId());
            final TileActionDispatcher tileActionDispatcher = new TileActionDispatcher(getConference());
            WidgetActionHandler widgetActionHandler = new WidgetActionHandler(
                    this, tileActionDispatcher,
                    EventScribeApplication.getAccountDetails(), itemTracker,
                    getConfigInfo());
            widgetActionHandler.handleWidgetClick(moreInfoElement);
        }
    }

}
