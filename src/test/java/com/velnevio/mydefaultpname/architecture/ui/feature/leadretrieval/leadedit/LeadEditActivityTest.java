package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Editing a lead's contact details: stored, then the profile push to the server. */
@RunWith(StandInRunner.class)
public class LeadEditActivityTest {

    @Test
    public void anEditedLeadIsStoredAndItsProfileSent() throws Exception {
        EventDatabaseHelper db = LeadEvent.load();
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.lead_list);
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        int sent = pushes("/app/leadRetrieval/profilePush2021-01.asp").size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadEditActivity.class)
                .putExtra("LeadAccountID", "5002");
        LeadEditActivity edit = Robolectric.buildActivity(LeadEditActivity.class, intent).setup().get();
        EditText first = edit.findViewById(R.id.first_name_et);
        EditText org = edit.findViewById(R.id.organization_et);
        waitFor("the lead's details", () -> "Ada".equals(first.getText().toString()));
        assertEquals("Analytical Engines", org.getText().toString());

        org.setText("Difference Engines");
        edit.findViewById(R.id.btnSave).performClick();

        waitFor("the screen to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("5002", shadowOf(edit).getResultIntent().getStringExtra("LeadAccountID"));
        waitFor("the profile push",
                () -> pushesQuietly("/app/leadRetrieval/profilePush2021-01.asp").size() > sent);
        Map<String, String> push = pushesQuietly("/app/leadRetrieval/profilePush2021-01.asp").get(sent);
        assertEquals("9101", push.get("leadID"));
        assertEquals("Ada", push.get("firstname"));
        assertEquals("Difference Engines", push.get("org"));
        waitFor("the synced lead", () -> {
            try {
                return db.getLeadRetrievalEntityDao().queryForId("5002").getSync();
            } catch (java.sql.SQLException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Difference Engines", db.getLeadRetrievalEntityDao().queryForId("5002").getOrganization());
    }

    private static List<Map<String, String>> pushesQuietly(String path) {
        try {
            return pushes(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
