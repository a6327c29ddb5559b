/*
 * Shows the grab-bag tile grid for the widget id passed in the "grabBagWidgetIdExtra" intent
 * extra. loadGrabBag looks up the stored HomeScreenGrid for the current event, the grab-bag grid
 * type and that widget id. If a grid is found, a TileGridBuilder paints the background and lays
 * out tiles whose clicks are gated by the account's access level. If none is found, the activity
 * starts a data retrieval, shows a toast and closes. A WidgetIdEvent carrying the same id rebuilds
 * the grid, and the scroll offsets are saved and restored across state changes.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.grabbag.event.WidgetIdEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.tiles.AccessClickListenerFactory;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.stsevents.R;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

public class GrabBagActivity extends BaseActivity {
    private TileGridBuilder tileWallController = null;
    /**
     * Remembered from the intent so that onEvent can ignore events for other grab bags.
     */
    private String grabBagWidgetId = null;

    @BindView(R.id.tiled_wall)
    TableLayout tiledWall;

    @BindView(R.id.full_view)
    View fullView;

    @BindView(R.id.tiled_wall_scroller)
    ScrollView scrollView;

    /**
     * Stays null until onCreate assigns it, so any code that reads it earlier gets null.
     */
    private ItemTracker itemTracker = null;

    private void loadGrabBag(String widgetId) {
        AbstractDao<HomeScreenGrid, Integer> backblayer = new HomeScreenGridRepository(getApplicationContext());

        QueryParams params = new QueryParams();
        // A stored grid must match all three filters; if several rows match, findFirst returns the
        // first one.
        params.addEqualFilter("appEventID", getConference().getEventId());
        params.addEqualFilter("gridType", HomeScreenGrid.GRAB_BAG_TYPE);
        params.addEqualFilter("grabBagWidgetId", widgetId);

        HomeScreenGrid currentGrid = backblayer.findFirst(params);
        if (currentGrid == null) {
            // grid not stored yet: request the data and close
            ActivityNavigator.startDataRetrieval(getConference().getEventId(), 24);
            DefaultValues.showToast(this, getString(R.string.event_info_downloading));
            finish();
        } else {
            tileWallController = new TileGridBuilder(
                    this,
                    currentGrid,
                    Collections.<HomeScreenWidget>emptyList(),
                    scrollView,
                    itemTracker
            );

            // The background goes onto fullView, which wraps the scroller, and the tiles are then
            // laid out into tiledWall.
            tileWallController.applyBackground(fullView);
            tileWallController.layoutWidgets(
                    tiledWall,
                    getConference(),
                    new AccessClickListenerFactory(
                            EventScribeApplication.getAccountDetails().getAccountAccessLevel(),
                            new WidgetActionHandler(
                                    this,
                                    new TileActionDispatcher(getConference()),
                                    EventScribeApplication.getAccountDetails(),
                                    itemTracker,
                                    getConfigInfo()
                            )
                    )
            );
        }
    }

    @Override
    protected void initViews() {
        this.navigationMenu = MenuFactory.create(16, getConference());
        BannerBinderFactory factory = new BannerBinderFactory(
                getAppInfo(),
                getBannerAdapter(),
                imageCache,
                itemTracker
        );
        setBannerDisplay(factory.createBinder(BannerData.HOME));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadGrabBag because the TileGridBuilder and WidgetActionHandler receive
        // itemTracker.
        itemTracker = getTileManager();

        setContentView(R.layout.grabbag);

        // Binding has to follow setContentView, since the ids are looked up in that layout, and it
        // has to precede loadGrabBag, which uses tiledWall, fullView and scrollView.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(null);
        grabBagWidgetId = getIntent().getStringExtra("grabBagWidgetIdExtra");
        loadGrabBag(grabBagWidgetId);
    }

    /**
     * EventBus may deliver the event on another thread, so the view work is moved onto the UI
     * thread. Existing tiles are removed first so the reload does not add a second set.
     */
    @Subscribe(priority = 1)
    public void onEvent(final WidgetIdEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getWidgetId().equals(grabBagWidgetId)) {
                    tiledWall.removeAllViews();
                    loadGrabBag(event.getWidgetId());
                }
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        final int[] scrollState = savedInstanceState.getIntArray("scrollState");
        if (scrollState != null) {
            // The scroll is posted so that it runs after layout, when the restored content is tall
            // enough to scroll into.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(scrollState[0], scrollState[1]);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("scrollState", scrollView.getScrollY());
        // Stores the x and y offsets as a two-element array, which onRestoreInstanceState reads
        // back from the same key.
        outState.putIntArray("scrollState", new int[] {
                scrollView.getScrollX(),
                scrollView.getScrollY(),
        });
    }
}
