/*
 * Runs QueryParams filters through a HomeScreenWidgetDao on the database, with five widgets
 * inserted before every test. Four belong to event 2001 with mixed types, and one belongs to event
 * 2002 with a heading that also contains Robotics. Each test builds a QueryParams, runs findList
 * and compares the headings in order, so the order column matters as much as the filters.
 */
package com.velnevio.mydefaultpname.database;

import static org.junit.Assert.assertEquals;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** QueryParams as the DAOs turn it into SQL on the real database: filters combine with AND, or-likes as one group. */
@RunWith(RobolectricTestRunner.class)
public class QueryParamsTest {
    private HomeScreenWidgetDao dao;

    @Before
    public void setUp() {
        dao = new HomeScreenWidgetDao(RuntimeEnvironment.getApplication());
        widget("2001", "iconView", "Schedule", "Agenda", "#FFFFFF");
        widget("2001", "iconView", "Robotics Lab", "Demo", "#000000");
        // The apostrophes in this heading test that values are bound as arguments rather than
        // pasted into the SQL.
        widget("2001", "heroImage", "O'Brien's Welcome", "Robots", "#FFFFFF");
        widget("2001", "adView", "Sponsor", "Robot sponsor", "#FFFFFF");
        // This widget matches the robot likes too, so it shows whether the event filter still
        // holds alongside them.
        widget("2002", "iconView", "Robotics elsewhere", "Other event", "#FFFFFF");
    }

    private void widget(String event, String type, String heading, String label, String color) {
        HomeScreenWidget w = new HomeScreenWidget();
        w.setAppEventID(event);
        w.setAppClientID("11766");
        w.setType(type);
        w.setHeading(heading);
        w.setAccessibilityLabel(label);
        w.setHeadingColor(color);
        dao.insert(w);
    }

    private static List<String> headings(List<HomeScreenWidget> rows) {
        List<String> out = new ArrayList<>();
        for (HomeScreenWidget w : rows) {
            out.add(w.getHeading());
        }
        return out;
    }

    @Test
    public void equalInAndNotEqualFiltersAllApplyInTheGivenOrder() {
        QueryParams params = new QueryParams()
                .addEqualFilter("appEventID", "2001")
                .addInFilter("type", List.of("iconView", "heroImage", "adView"))
                .addNotEqualFilter("type", "adView")
                .addOrderColumn("heading DESC");
        // The in filter keeps all three types and the not-equal filter drops adView, leaving the
        // three non-ad widgets of 2001; heading DESC orders them Schedule, Robotics Lab, O'Brien's
        // Welcome.
        assertEquals(List.of("Schedule", "Robotics Lab", "O'Brien's Welcome"), headings(dao.findList(params)));
    }

    @Test
    public void twoNotEqualFiltersOnOneColumnBothApply() {
        QueryParams params = new QueryParams().addEqualFilter("appEventID", "2001")
                .addNotEqualFilter("type", "adView").addNotEqualFilter("type", "heroImage").addOrderColumn("heading");
        // Both not-equal filters apply, leaving the two iconView widgets in ascending heading
        // order.
        assertEquals(List.of("Robotics Lab", "Schedule"), headings(dao.findList(params)));
    }

    @Test
    public void orLikeFiltersMatchAnyOfTheirColumnsButStayWithinTheOtherFilters() {
        QueryParams params = new QueryParams().addEqualFilter("appEventID", "2001")
                .addOrLikeFilter("heading", "robot").addOrLikeFilter("accessibilityLabel", "robot")
                .addOrderColumn("heading");
        // SQLite LIKE ignores ASCII case, so robot matches Robotics Lab by heading, Sponsor by its
        // label and O'Brien's Welcome by Robots; the 2002 widget also matches but the event filter
        // keeps it out.
        assertEquals(List.of("O'Brien's Welcome", "Robotics Lab", "Sponsor"), headings(dao.findList(params)));
    }

    @Test
    public void valuesWithQuotesAreBoundAsArgumentsAndALimitCapsTheRows() {
        assertEquals(1, dao.findList(new QueryParams().addEqualFilter("heading", "O'Brien's Welcome")).size());
        // setLimit(2) caps the four rows of event 2001 at two.
        assertEquals(2, dao.findList(new QueryParams().addEqualFilter("appEventID", "2001").setLimit(2)).size());
    }
}
