/*
 * Follows the ways of reaching an exhibitor from its details and checks what reaches the server.
 * The send-info form posts companyID, eventID, AccountKey and the message to the exhibitor message
 * endpoint, including an empty message on the second sample event. The co-exhibitor menu item
 * either opens CoExhibitorActivity with the booth's co-exhibitors in order or only shows a toast.
 * Setup downloads event 2001's exhibitors before every test, so booths 701 and 702 exist. Pushes
 * are read back with LeadEvent.lastPush keyed by the endpoint path, after waitFor has seen them
 * arrive.
 */
package com.velnevio.mydefaultpname.booths;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lastPush;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.menu.items.CoExhibitorMenuItem;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Reaching an exhibitor from its details: sending it a message, and its co-exhibitors. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExhibitorContactJobsTest {
    /**
     * The conference loaded for event 2001. The first test reads its account key to compare with
     * the pushed AccountKey.
     */
    private Conference conference;

    @Before
    public void setUp() throws Exception {
        conference = SampleEvent.load();
        // Every test reads booths or companies that this download stores, so a failed download
        // stops the test here.
        assertTrue(new ExhibitorsDataLoader(conference).download());
    }

    @Test
    public void aMessageSentFromAnExhibitorsDetailsReachesTheServer() throws Exception {
        // With "isExhibitor" set, the booth search lists exhibitors. Harbor Systems is expected
        // among them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothSearchActivity.class).putExtra("isExhibitor", true);
        Activity search = Robolectric.buildActivity(BoothSearchActivity.class, intent).setup().get();
        shows(search, "Harbor Systems");
        // tapOpens taps the row and returns the activity it started, here the exhibitor's details.
        Activity details = tapOpens(search, "Harbor Systems");
        assertTrue(shadowOf(details).getOptionsMenu().findItem(R.id.sendInfo).isVisible());
        // The menu item is passed straight to onOptionsItemSelected, since the options menu is not
        // opened by a tap.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.sendInfo));
        Intent next = shadowOf(details).getNextStartedActivity();
        SendExhibitorInfoActivity send = Robolectric.buildActivity(SendExhibitorInfoActivity.class, next).setup().get();

        ((EditText) send.findViewById(R.id.et_body)).setText("Please send pricing");
        send.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        // The push happens off the main thread, so the test waits until one is recorded for this
        // path before reading its fields.
        waitFor("the message pushed", () -> lastPush("/app/exhibitors/ExhibitorsSendMessage.asp") != null);
        Map<String, String> pushed = lastPush("/app/exhibitors/ExhibitorsSendMessage.asp");
        // Harbor Systems' company is 9702, and the event is 2001, the sample event loaded in
        // setUp.
        assertEquals("9702", pushed.get("companyID"));
        assertEquals("2001", pushed.get("eventID"));
        assertEquals(conference.getAccount().getAccountKey(), pushed.get("AccountKey"));
        // the screen url-encodes the text before it is posted as a form field
        assertEquals("Please+send+pricing", pushed.get("exhibitorMessage"));
    }

    /** Second Expo (noExHub, showExhibitorSendInfo): Exhibitors opens menu 5, its list an exhibitor; Send Info with no message. */
    @Test
    public void onSecondExpoSendInfoWithAnEmptyMessageIsTakenByTheServer() throws Exception {
        // Loads the second sample event, whose exhibitors must be downloaded separately before its
        // screens can list them.
        Conference expo = SampleEvent.load("2002");
        assertTrue(new ExhibitorsDataLoader(expo).download());
        // A bare Activity serves only as the host from which the tile dispatcher starts its
        // intent.
        Activity home = Robolectric.setupActivity(Activity.class);
        // Action 3 is the Exhibitors tile. On this event it opens MenuActivity with menu 5 instead
        // of the exhibitor hub.
        new TileActionDispatcher(expo).handleAction(home, 3);
        Intent exhibitors = shadowOf(home).getNextStartedActivity();
        assertEquals(5, exhibitors.getIntExtra("menuId", 0));
        Activity menu = Robolectric.buildActivity(MenuActivity.class, exhibitors).setup().get();
        Activity details = tapOpens(tapOpens(menu, "Exhibitor List"), "Northwind Labs");
        details.onOptionsItemSelected(new RoboMenuItem(R.id.sendInfo));
        SendExhibitorInfoActivity send = Robolectric.buildActivity(SendExhibitorInfoActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();

        send.onOptionsItemSelected(new RoboMenuItem(R.id.send)); // the message left empty
        // Waits for the confirmation toast, since the push and its answer complete off the main
        // thread.
        waitFor("the stand-in's answer", () -> "Your information has been sent to the exhibitor.".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> pushed = lastPush("/app/exhibitors/ExhibitorsSendMessage.asp");
        // Northwind Labs on event 2002 is company 9701, and the empty form field is still posted,
        // as an empty string.
        assertEquals("9701", pushed.get("companyID"));
        assertEquals("2002", pushed.get("eventID"));
        assertEquals("", pushed.get("exhibitorMessage"));
    }

    @Test
    public void theCoExhibitorItemListsTheBoothsCoExhibitorsInTheirOrder() {
        // Booth 701 has co-exhibitors in the downloaded data.
        BoothData booth = new BoothDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("boothID", "701"));
        Activity details = Robolectric.setupActivity(Activity.class);
        // The item is inflated outside any details screen, with only the conference and booth set
        // on the Builder, and the host Activity receives the intent.
        View item = new CoExhibitorMenuItem().inflate(new SecondaryMenuItem.Builder(details).setConference(conference).setBooth(booth));
        item.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CoExhibitorActivity.class.getName(), next.getComponent().getClassName());

        Activity coExhibitors = Robolectric.buildActivity(CoExhibitorActivity.class, next).setup().get();
        String shown = shows(coExhibitors, "Lyon Sensor Works");
        assertTrue(shown, shown.contains("Northwind Labs"));
        // Rhone Data Co is expected before Lyon Sensor Works, the order the screen keeps.
        assertTrue(shown, shown.indexOf("Rhone Data Co") < shown.indexOf("Lyon Sensor Works"));
    }

    @Test
    public void withoutCoExhibitorsTheItemOnlySaysSo() {
        // Booth 702 has no co-exhibitors in the downloaded data, so the same item takes its other
        // branch.
        BoothData booth = new BoothDao(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("boothID", "702"));
        Activity details = Robolectric.setupActivity(Activity.class);
        new CoExhibitorMenuItem().inflate(new SecondaryMenuItem.Builder(details).setConference(conference).setBooth(booth))
                .performClick();
        // The toast is posted, so the looper is idled before reading it.
        ShadowLooper.idleMainLooper();
        // No activity is started at all; the only result is the toast.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("There are no co-exhibitors.", ShadowToast.getTextOfLatestToast());
    }
}
