/*
 * Fetches grab-bag grid definitions for home screen widgets and stores them through GridSyncTask.
 * Both isEnabled and download read the event's brick-wall grids from the local repository and look
 * for widgets of grab-bag type or with action 58. isEnabled only reports whether such a widget has
 * a usable JSON URL. download picks one URL per widget, fetches that grid synchronously over
 * Retrofit, tags it as a grab-bag grid owned by the widget, syncs it and recurses into its
 * widgets, posting a WidgetIdEvent per widget. It also walks the account's role tiles, once per
 * brick-wall grid found.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.grabbag.event.WidgetIdEvent;
import com.velnevio.mydefaultpname.home.HomeScreenDownloaderRester;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.tiles.GridSyncTask;
import com.velnevio.mydefaultpname.tiles.SubwidgetDao;
import com.velnevio.mydefaultpname.tiles.TileRowStore;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GrabBagSyncTask extends BaseNetworkTask {

    public GrabBagSyncTask(Conference conference) {
        super(conference);
    }

    @Override
    public boolean isEnabled() {
        // Grab bags are considered only when the home screen version is above 1; otherwise this
        // returns false without querying the database.
        if (conference.getConfig().getHomeScreenVersion() > 1) {
            String eventID = conference.getEventId();
            String clientId = conference.getClientId();

            AbstractDao<HomeScreenGrid,Integer> gridDao =
                    new HomeScreenGridRepository(
                            EventScribeApplication.getInstance());
            QueryParams qP1 = new QueryParams();
            qP1.addEqualFilter("appEventID", eventID);
            qP1.addEqualFilter("gridType", HomeScreenGrid.BRICKWALL_TYPE);
            List<HomeScreenGrid> gridResults = gridDao.findList(qP1);

            if(gridResults != null && gridResults.size() > 0) {
                for(int i = 0; i < gridResults.size(); i ++) {
                    HomeScreenGrid currGrid = gridResults.get(i);
                    for (HomeScreenWidget widget : currGrid.getWidgetsCollection()) {
                        // Either the grab-bag type or action 58 is enough for a widget to count.
                        if((widget.getType().equals(HomeScreenWidget.GRAB_BAG_VIEW) || widget.getAction() == 58)) {
                            //GrabBag
                            if (EventUtils.isNotBlank(widget.getGrabBagJsonProd())) {
                                // Returns on the first qualifying widget with a usable URL. Prod
                                // and alt URLs need no account check, while the two dev URLs count
                                // only for their matching account keys.
                                return true;
                            }
                            else if (EventUtils.isNotBlank(widget.getGrabBagJsonAlt())) {
                                return true;
                            }
                            else if (EventUtils.isNotBlank(widget.getGrabBagJsonDev1()) && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
                                return true;
                            }
                            else if (EventUtils.isNotBlank(widget.getGrabBagJsonDev2()) && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
                                return true;
                            }

                        }
                    }
                }
            }
        }
        // Also reached when no brick-wall grid exists or when no widget in any of them has a
        // usable URL.
        return false;
    }

    @Override
    public boolean download() {
        String eventID = conference.getEventId();
        String clientId = conference.getClientId();

        //Get dao
        HomeScreenIconDao iconDao = new HomeScreenIconDao(EventScribeApplication.getInstance());
        AbstractDao<HomeScreenGrid,Integer> gridDao =
                new HomeScreenGridRepository(
                        EventScribeApplication.getInstance());
        QueryParams qP1 = new QueryParams();
        qP1.addEqualFilter("appEventID", eventID);
        qP1.addEqualFilter("gridType", HomeScreenGrid.BRICKWALL_TYPE);
        List<HomeScreenGrid> gridResults = gridDao.findList(qP1);

        HomeScreenWidgetDao widgetDao = new HomeScreenWidgetDao(EventScribeApplication.getInstance());
        TileRowStore rowDao = new TileRowStore(EventScribeApplication.getInstance());
        SubwidgetDao subwidgetDao = new SubwidgetDao(EventScribeApplication.getInstance());

        // Stays true unless some widget fails; a failure does not stop the loops, so every
        // remaining widget is still processed.
        boolean success = true;

        if(gridResults != null && gridResults.size() > 0) {
            for(int i = 0; i < gridResults.size(); i ++) {
                HomeScreenGrid currGrid = gridResults.get(i);
                for (HomeScreenWidget widget : currGrid.getWidgetsCollection()) {
                    if (!processWidget(widget)) {
                        success = false;
                    }
                }
                //Check the roles for assigned tiles
                for (HomeScreenWidget widget : conference.getAccount().getRoleTiles()) {
                    if (!processWidget(widget)) {
                        success = false;
                    }
                }
            }
        }
        return success;
    }

    /**
     * Returns false only when handling a grab-bag widget throws. Widgets that are not grab bags,
     * and grab bags with no selectable URL, return true.
     */
    private boolean processWidget(HomeScreenWidget widget) {
        //Check to see if this is a GrabBag
        if((widget.getType().equals(HomeScreenWidget.GRAB_BAG_VIEW) || widget.getAction() == 58)) {
            //GrabBag
            try {
                String url = selectGrabBagJson(widget);
                if (url != null) {
                    fetchGrabBagGrid(widget, url);
                }
                // Posted after a successful fetch, or immediately when no URL was chosen, so
                // subscribers hear the widget id in both cases; it is not posted if the fetch
                // threw.
                EventBus.getDefault().post(new WidgetIdEvent("" + widget.getId()));
            } catch (Exception e) {
                // Any exception, including the RuntimeException that wraps an IOException from
                // fetchGrabBagGrid, becomes a false result for this widget only.
                return false;
            }
        }
        return true;
    }

    /**
     * The order differs from isEnabled: a matching dev key wins first, then alt, then
     * prod. Returns null when none applies.
     */
    private String selectGrabBagJson(HomeScreenWidget widget) {
        // Developer account keys get their own GrabBag JSON, otherwise alt, then prod
        if (EventUtils.isNotBlank(widget.getGrabBagJsonDev1()) && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
            return widget.getGrabBagJsonDev1();
        } else if (EventUtils.isNotBlank(widget.getGrabBagJsonDev2()) && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
            return widget.getGrabBagJsonDev2();
        }else if (EventUtils.isNotBlank(widget.getGrabBagJsonAlt())) {
            return widget.getGrabBagJsonAlt();
        } else if (EventUtils.isNotBlank(widget.getGrabBagJsonProd())) {
            return widget.getGrabBagJsonProd();
        }
        // Null tells processWidget to skip the fetch but still post the widget id.
        return null;
    }

    private void fetchGrabBagGrid(HomeScreenWidget widget, String url) {
        String eventId = conference.getEventId();
        String clientId = conference.getClientId();

        // Splits at the last slash into a Retrofit base URL that keeps the trailing slash and a
        // file name, so "a/b/grid.json" gives base "a/b/" and file "grid.json". With no slash,
        // lastIndexOf is -1, so the base is empty and the file is the whole string.
        String baseUri = url.substring(0, url.lastIndexOf('/') + 1);
        String filename = url.substring(url.lastIndexOf('/') + 1);

        // A new Retrofit instance is built on each call because the base URL differs per widget.
        HomeScreenDownloaderRester downloader = JsonAndRetrofitFactory.createRetrofit(baseUri).create(HomeScreenDownloaderRester.class);
        Call<HomeScreenGrid> call = downloader.getHomeScreenGrid(filename);
        if (call != null) {
            try {
                //Synchronous
                Response<HomeScreenGrid> gridResponse = call.execute();
                HomeScreenGrid home = gridResponse.body();
                if (home != null) {

                    // The type and owner are set before syncing so the stored grid is marked as a
                    // grab bag tied to its widget; GrabBagImageCacheTask selects grids by this
                    // type.
                    home.setGridType(HomeScreenGrid.GRAB_BAG_TYPE);
                    home.setGrabBagWidgetId("" + widget.getId());

                    new GridSyncTask(home, eventId, clientId).sync();

                    if (home.getWidgets() != null) {
                        for (HomeScreenWidget homeScreenWidget : home.getWidgets()) {
                            if (homeScreenWidget == null) {
                                continue;
                            }
                            // Grab-bag widgets inside the fetched grid are fetched in turn. Their
                            // boolean result is ignored, so a failing nested fetch leaves this
                            // widget's outcome unchanged.
                            processWidget(homeScreenWidget);
                        }
                    }
                }
            } catch (IOException ex){
                // Wrapped because this method declares no checked exceptions; processWidget
                // catches it and reports false.
                throw new RuntimeException(ex);
            }
        }
    }
}
