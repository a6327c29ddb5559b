/*
 * Syncs three downloaded grids through GridSyncTask, two for event 2001 and one for 2002, then
 * counts rows per appEventID in every store. The checks show that the later grid for 2001 leaves
 * only its own widget, row, subwidgets and banners behind, while event 2002's rows stay.
 */
package com.velnevio.mydefaultpname.tiles;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannersDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Storing a downloaded home grid: a new grid of the event replaces the old one with all it holds. */
@RunWith(RobolectricTestRunner.class)
public class GridSyncTaskTest {

    /**
     * Each heading becomes one customView widget with a single row of two subwidgets, and every
     * grid carries one banner set of two banners. So grid("A", "B") holds 2 widgets, 2 rows, 4
     * subwidgets, 1 banner set and 2 banners.
     */
    private static HomeScreenGrid grid(String... headings) {
        StringBuilder widgets = new StringBuilder();
        for (String heading : headings) {
            // The comma is added only once the builder already holds a widget, which keeps the
            // array valid JSON; no headings gives an empty widgets array.
            widgets.append(widgets.length() == 0 ? "" : ",").append("{\"type\":\"customView\",\"heading\":\"").append(heading)
                    .append("\",\"rows\":[{\"scaleHeight\":1,\"subwidgets\":[{\"type\":0,\"heading\":\"a\"},{\"type\":2,\"heading\":\"b\"}]}]}");
        }
        HomeScreenGrid grid = HomeScreenGrid.parse("{\"gridType\":\"Brickwall\",\"widgets\":[" + widgets + "],"
                + "\"stickyBanner\":{\"banners\":[{\"id\":1,\"portImage\":\"p1.png\"},{\"id\":2,\"portImage\":\"p2.png\"}]}}");
        return grid;
    }

    /**
     * Takes Object so one helper serves every store; the cast throws ClassCastException for a
     * store not derived from AbstractDao.
     */
    private static long count(Object dao, String event) {
        return ((com.velnevio.mydefaultpname.database.AbstractDao<?, ?>) dao)
                .findList(new QueryParams().addEqualFilter("appEventID", event)).size();
    }

    @Test
    public void aNewGridReplacesTheEventsGridWithItsWidgetsRowsAndBannersAndKeepsOtherEvents() {
        Context app = RuntimeEnvironment.getApplication();
        // The order matters: 2001's old grid, then 2002's, then 2001's replacement, so the checks
        // see both a replacement and an untouched neighbour.
        new GridSyncTask(grid("Old one", "Old two"), "2001", "11766").sync();
        new GridSyncTask(grid("Other event"), "2002", "11766").sync();
        new GridSyncTask(grid("New"), "2001", "11766").sync();

        HomeScreenGrid stored = new HomeScreenGridRepository(app).findFirst(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertEquals(1, count(new HomeScreenGridRepository(app), "2001"));
        assertEquals(1, stored.getWidgetsCollection().size());
        HomeScreenWidget widget = stored.getWidgetsCollection().iterator().next();
        assertEquals("New", widget.getHeading());
        assertEquals(2, widget.getTileRowCollection().iterator().next().getSubwidgetCollection().size());
        assertEquals(1, count(new HomeScreenWidgetDao(app), "2001"));
        assertEquals(1, count(new TileRowStore(app), "2001"));
        assertEquals(2, count(new SubwidgetDao(app), "2001"));
        assertEquals(1, count(new StickyBannersDao(app), "2001"));
        assertEquals(2, count(new StickyBannerDao(app), "2001"));
        assertEquals(2, stored.getStickyBanners().getBannerCollection().size());

        // The old 2001 grid had two widgets, yet 2002 keeps its own one widget and two subwidgets.
        assertEquals(1, count(new HomeScreenWidgetDao(app), "2002"));
        assertEquals(2, count(new SubwidgetDao(app), "2002"));
    }
}
