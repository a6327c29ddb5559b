package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.menu.items.PostEventTwoClickListener;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** A lead's profile: its details, and the rating and notes the staff member gives it, sent or kept for sync. */
@RunWith(StandInRunner.class)
public class LeadProfileActivityTest {
    private EventDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.lead_list);
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    private LeadProfileActivity open(String leadAccountId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadProfileActivity.class)
                .putExtra("LeadAccountID", leadAccountId);
        LeadProfileActivity profile = Robolectric.buildActivity(LeadProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.lead_profile_lead_name);
        waitFor("the lead", () -> name.getText().length() > 0);
        return profile;
    }

    @Test
    public void theProfileShowsTheLeadAndANewRatingIsSentToTheServer() throws Exception {
        LeadProfileActivity profile = open("5002");
        assertEquals("Ada Lovelace", ((TextView) profile.findViewById(R.id.lead_profile_lead_name)).getText().toString());
        assertEquals("Wants a demo",
                ((TextView) profile.findViewById(R.id.lead_profile_lead_notes_detail)).getText().toString());
        RatingBar rating = profile.findViewById(R.id.lead_profile_lead_rating);
        assertEquals(4f, rating.getRating(), 0f);

        rating.setRating(2f);

        waitFor("the rating push", () -> !pushesOrEmpty("/app/leadRetrieval/ratingPush2021-01.asp").isEmpty());
        Map<String, String> push = last("/app/leadRetrieval/ratingPush2021-01.asp");
        assertEquals("9101", push.get("leadID"));
        assertEquals("2", push.get("leadStars"));
        assertEquals("301", push.get("exhibitorID"));
        waitFor("the stored rating", () -> "2".equals(lead("5002").getStars()));
        assertTrue(lead("5002").isRatingSync());
    }

    @Test
    public void notesFromTheNotesDialogAreSentAndShown() throws Exception {
        LeadProfileActivity profile = open("5003");

        PostEventTwoClickListener.INSTANCE.onClick(profile.findViewById(R.id.lead_profile_lead_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_notes_edit_text)).setText("Call after the show");
        dialog.findViewById(R.id.dialog_notes_save).performClick();

        TextView notes = profile.findViewById(R.id.lead_profile_lead_notes_detail);
        waitFor("the saved notes", () -> "Call after the show".equals(notes.getText().toString()));
        Map<String, String> push = last("/app/leadRetrieval/notesPush2021-01.asp");
        assertEquals("9102", push.get("leadID"));
        assertEquals("Call after the show", push.get("notes"));
        assertTrue(lead("5003").isNotesSync());
    }

    @Test
    public void theEngagementButtonOpensTheLeadsEngagementPage() throws Exception {
        LeadProfileActivity profile = open("5002");

        com.velnevio.mydefaultpname.menu.items.PostEventOneClickListener.INSTANCE
                .onClick(profile.findViewById(R.id.lead_profile_lead_name));

        Intent page = shadowOf(profile).getNextStartedActivity();
        // lead, exhibitor, event and staff ids, Base64 encoded
        assertTrue(page.getStringExtra("webviewUrl").startsWith(
                "https://www.leadportal.example/app/leadRetrieval/endpoints/Engagement.asp?lfp=OTEwMXwzMDF8MjAwMXw0MQ=="));
    }

    @Test
    public void offlineTheNotesAreKeptAndTheNotesSyncWorkerSendsThemLater() throws Exception {
        LeadProfileActivity profile = open("5003");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        int sent = pushesOrEmpty("/app/leadRetrieval/notesPush2021-01.asp").size();

        PostEventTwoClickListener.INSTANCE.onClick(profile.findViewById(R.id.lead_profile_lead_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_notes_edit_text)).setText("Met at the booth");
        dialog.findViewById(R.id.dialog_notes_save).performClick();
        waitFor("the kept notes", () -> "Met at the booth".equals(lead("5003").getNotes()));
        assertFalse(lead("5003").isNotesSync());
        assertEquals(sent, pushesOrEmpty("/app/leadRetrieval/notesPush2021-01.asp").size());

        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals(ListenableWorker.Result.success(), LeadEvent.runEnqueued("LeadNotesSyncWorker"));
        Map<String, String> push = last("/app/leadRetrieval/notesPush2021-01.asp");
        assertEquals("9102", push.get("leadID"));
        assertEquals("Met at the booth", push.get("notes"));
        assertTrue(lead("5003").isNotesSync());
    }

    private LeadEntity lead(String accountId) {
        try {
            return db.getLeadRetrievalEntityDao().queryForId(accountId);
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Map<String, String>> pushesOrEmpty(String path) {
        try {
            return pushes(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = pushesOrEmpty(path);
        return all.get(all.size() - 1);
    }
}
