/*
 * Checks the lead profile screen and the screens its menu buttons open, each against the pushes
 * the server records. setUp loads the event and opens the lead list, so leads 7002 and 7003 are
 * pulled and stored with server ids 9101 and 9102. open then starts a profile for one account and
 * waits for it to fill. Each test counts pushes to its endpoint before acting, polls with waitFor
 * until a new push, the stored lead row and its sync flag all show the change, and then checks the
 * last push's parameters.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lastPush;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lead;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.pushes;
import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.menu.items.OpenLeadActionsClickListener;
import com.velnevio.mydefaultpname.menu.items.OpenLeadQuestionsClickListener;
import com.velnevio.mydefaultpname.menu.items.ShowEngagementClickListener;
import com.velnevio.mydefaultpname.menu.items.OpenLeadEditClickListener;
import com.velnevio.mydefaultpname.menu.items.ShowNotesEditClickListener;
import com.velnevio.stsevents.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A pulled lead's profile and what its menu buttons open: rating, notes, engagement page, contact edit, action
 * tags and the booth's questions, each sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadProfileActivityTest {
    private static final String DIR = "/app/leadRetrieval/";
    private EventDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = LeadEvent.load();
        // Only opening the list pulls the leads and profiles read the stored rows, so setUp waits
        // until both rows are shown.
        RecyclerView rows = Robolectric.buildActivity(LeadListActivity.class).setup().get().findViewById(R.id.lead_list);
        waitFor("the leads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    private static LeadProfileActivity open(String leadAccountId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadProfileActivity.class)
                .putExtra("LeadAccountID", leadAccountId);
        LeadProfileActivity profile = Robolectric.buildActivity(LeadProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.lead_profile_lead_name);
        // The name view stays empty until the profile's lead result reaches the main looper, which
        // waitFor idles.
        waitFor("the lead", () -> name.getText().length() > 0);
        return profile;
    }

    /** Taps a profile menu button and starts the screen it opens. */
    private static <T extends Activity> T tap(LeadProfileActivity profile, View.OnClickListener button, Class<T> screen) {
        // The menu listeners take a view; the profile's name view only serves as the clicked view.
        button.onClick(profile.findViewById(R.id.lead_profile_lead_name));
        Intent next = shadowOf(profile).getNextStartedActivity();
        // Fails unless the button started exactly the expected screen, then builds that screen
        // from the same intent so its extras carry over.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; returns
     * null when none matches, which lets waitFor poll on it.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theProfileShowsTheLeadAndANewRatingIsSent() throws Exception {
        LeadProfileActivity profile = open("7002");
        // The name, the notes and 4 stars are expected as pulled from the server for 7002.
        assertEquals("Tomas Berg", ((TextView) profile.findViewById(R.id.lead_profile_lead_name)).getText().toString());
        assertEquals("Wants a demo",
                ((TextView) profile.findViewById(R.id.lead_profile_lead_notes_detail)).getText().toString());
        RatingBar rating = profile.findViewById(R.id.lead_profile_lead_rating);
        assertEquals(4f, rating.getRating(), 0f);

        int sent = pushes(DIR + "ratingPush2021-01.asp").size();
        // Setting the rating is expected to send it; the wait covers the push, the stored stars
        // and the rating sync flag together, because each completes asynchronously.
        rating.setRating(2f);

        waitFor("the sent rating", () -> pushes(DIR + "ratingPush2021-01.asp").size() > sent
                && "2".equals(lead(db, "7002").getStars()) && lead(db, "7002").isRatingSync());
        assertEquals("9101", lastPush(DIR + "ratingPush2021-01.asp").get("leadID"));
        assertEquals("2", lastPush(DIR + "ratingPush2021-01.asp").get("leadStars"));
        // The exhibitor id comes from the seeded account's lead data.
        assertEquals("301", lastPush(DIR + "ratingPush2021-01.asp").get("exhibitorID"));
    }

    @Test
    public void notesFromTheNotesDialogAreSentAndShown() throws Exception {
        LeadProfileActivity profile = open("7003");
        int sent = pushes(DIR + "notesPush2021-01.asp").size();
        // The notes button opens a dialog rather than a screen, so the newest shown dialog is
        // taken from ShadowDialog.
        ShowNotesEditClickListener.INSTANCE.onClick(profile.findViewById(R.id.lead_profile_lead_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_notes_edit_text)).setText("Call after the show");
        dialog.findViewById(R.id.dialog_notes_save).performClick();

        TextView notes = profile.findViewById(R.id.lead_profile_lead_notes_detail);
        // Both the push and the profile's notes text must show the new notes, so the wait spans
        // the server call and the screen update.
        waitFor("the saved notes", () -> pushes(DIR + "notesPush2021-01.asp").size() > sent
                && "Call after the show".equals(notes.getText().toString()));
        assertEquals("9102", lastPush(DIR + "notesPush2021-01.asp").get("leadID"));
        assertEquals("Call after the show", lastPush(DIR + "notesPush2021-01.asp").get("notes"));
        assertTrue(lead(db, "7003").isNotesSync());
    }

    @Test
    public void theEngagementButtonOpensTheLeadsEngagementPage() throws Exception {
        LeadProfileActivity profile = open("7002");
        // Only the prefix is compared, so any parameters after the lfp value are not checked.
        ShowEngagementClickListener.INSTANCE.onClick(profile.findViewById(R.id.lead_profile_lead_name));
        // lead, exhibitor, event and staff ids, Base64 encoded
        assertTrue(shadowOf(profile).getNextStartedActivity().getStringExtra("webviewUrl").startsWith(
                "https://www.leadportal.example/app/leadRetrieval/endpoints/Engagement.asp?lfp=OTEwMXwzMDF8MjAwMXw0MQ=="));
    }

    @Test
    public void anEditedContactIsStoredAndItsProfileSent() throws Exception {
        com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity edit = tap(open("7002"),
                OpenLeadEditClickListener.INSTANCE,
                com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity.class);
        EditText org = edit.findViewById(R.id.organization_et);
        // The edit screen fills its fields in the background; waiting for the org already stored
        // for 7002 keeps the new text from being overwritten by that fill.
        waitFor("the lead's details", () -> "Fjord Analytics".equals(org.getText().toString()));

        int sent = pushes(DIR + "profilePush2021-01.asp").size();
        org.setText("Fjord Analytics AS");
        edit.findViewById(R.id.btnSave).performClick();

        // Saving is expected to push the profile, store the new org and set the sync flag, then
        // finish the screen with 7002 in its result.
        waitFor("the sent profile", () -> pushes(DIR + "profilePush2021-01.asp").size() > sent && lead(db, "7002").getSync()
                && "Fjord Analytics AS".equals(lead(db, "7002").getOrganization()));
        assertTrue(edit.isFinishing());
        assertEquals("7002", shadowOf(edit).getResultIntent().getStringExtra("LeadAccountID"));
        assertEquals("9101", lastPush(DIR + "profilePush2021-01.asp").get("leadID"));
        assertEquals("Tomas", lastPush(DIR + "profilePush2021-01.asp").get("firstname"));
        assertEquals("Fjord Analytics AS", lastPush(DIR + "profilePush2021-01.asp").get("org"));
    }

    @Test
    public void aTappedActionTagIsAddedToTheLeadsTagsAndSent() throws Exception {
        com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity actions =
                tap(open("7002"), OpenLeadActionsClickListener.INSTANCE,
                        com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity.class);
        RecyclerView tags = actions.findViewById(R.id.tagsRecyclerView);
        waitFor("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        // The tag rows exist only after a layout, so the list is measured and laid out before find
        // searches it.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1000, 2000);

        int sent = pushes(DIR + "tagPush2021-01.asp").size();
        // Tag 2 is the Call back tag in the seeded lead data; the expected stored and pushed value
        // is 1,2.
        find(tags, "Call back").performClick();
        actions.findViewById(R.id.btnSave).performClick();

        waitFor("the sent tags", () -> pushes(DIR + "tagPush2021-01.asp").size() > sent && "1,2".equals(lead(db, "7002").getTags()) && lead(db, "7002").isTagsSync());
        assertEquals("9101", lastPush(DIR + "tagPush2021-01.asp").get("leadID"));
        assertEquals("1,2", lastPush(DIR + "tagPush2021-01.asp").get("tags"));
    }

    @Test
    public void aPickedAnswerToTheBoothsQuestionIsSent() throws Exception {
        com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity questions =
                tap(open("7002"), OpenLeadQuestionsClickListener.INSTANCE,
                        com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity.class);
        ViewGroup all = questions.findViewById(R.id.llQuestions);
        // Answers appear as views only once the booth's question loads, so the wait polls find
        // until one reads Next year.
        waitFor("the questions", () -> find(all, "Next year") != null);

        int sent = pushes(DIR + "questionPush2021-01.asp").size();
        find(all, "Next year").performClick();
        questions.findViewById(R.id.btnSave).performClick();

        // String.valueOf turns a missing answers JSON into the text null, so the poll keeps
        // waiting instead of throwing.
        waitFor("the sent answers", () -> pushes(DIR + "questionPush2021-01.asp").size() > sent
                && lead(db, "7002").isQuestionsSync()
                && String.valueOf(lead(db, "7002").getAnswersJson()).contains("Next year"));
        assertEquals("9101", lastPush(DIR + "questionPush2021-01.asp").get("leadID"));
        // The pushed JSON is expected to name question 1, the only question in the seeded lead
        // data.
        assertTrue(lastPush(DIR + "questionPush2021-01.asp").get("answersJson").contains("\"questionId\":1"));
    }
}
