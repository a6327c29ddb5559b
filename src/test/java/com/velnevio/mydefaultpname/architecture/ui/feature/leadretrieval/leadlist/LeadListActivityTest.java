/*
 * Drives the lead list screen in Robolectric. Online, it expects the server's two leads to be
 * pulled, stored and shown as last-name, first-name rows, with a row tap starting the profile for
 * that account; offline, it expects only the rows stored for the loaded event. Background results
 * reach the screen only through waitFor's looper idling, and names forces a layout so that rows
 * can be read.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lead;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The exhibitor's lead list: pulled from the server and stored, or the stored leads when offline. */
@RunWith(RobolectricTestRunner.class)
public class LeadListActivityTest {

    @Test
    public void theListShowsTheServersLeadsByLastNameAndATapOpensTheProfile() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        // A plain activity acts as the caller, so the intent openLeadRetrievalList starts can be
        // captured and given to the list.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openLeadRetrievalList(home, null);
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView rows = list.findViewById(R.id.lead_list);
        // Two rows means the pull has finished; the same pull is expected to store lead 7002 with
        // server id 9101 and its notes.
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Berg, Tomas", "Lin, Mei"), names(rows));
        assertEquals("9101", lead(db, "7002").getLeadId());
        assertEquals("Wants a demo", lead(db, "7002").getNotes());

        // The first row is 7002, so the profile intent is expected to carry that account id.
        rows.getChildAt(0).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(LeadProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("7002", profile.getStringExtra("LeadAccountID"));
    }

    @Test
    public void offlineTheListShowsTheLeadsStoredForTheEvent() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        // Carries the loaded event and client ids, and it is the only lead row, so the list is
        // expected to show just it.
        LeadEntity stored = new LeadEntity();
        stored.setAccountId("7003");
        stored.setEventId(LeadEvent.EVENT);
        stored.setClientId(LeadEvent.CLIENT);
        stored.setLastName("Lin");
        stored.setFullName2("Lin, Mei");
        db.getLeadRetrievalEntityDao().create(stored);
        // Going offline before the screen starts means its load is expected to read stored rows
        // instead of the server.
        LeadEvent.online(false);

        RecyclerView rows = Robolectric.buildActivity(LeadListActivity.class).setup().get().findViewById(R.id.lead_list);

        waitFor("the stored leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Lin, Mei"), names(rows));
    }

    /**
     * Robolectric does not lay views out on its own, so the list is measured and laid out at 1000
     * by 2000 pixels before reading; only rows that fit in that area exist as children and get
     * listed.
     */
    private static List<String> names(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_lead_name)).getText().toString());
        }
        return names;
    }
}
