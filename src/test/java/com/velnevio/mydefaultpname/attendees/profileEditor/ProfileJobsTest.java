/*
 * Drives the attendee's own profile from screen to server and back under Robolectric. The profile
 * screen is filled from the loaded account, and its Send starts ProfileEditorActivity instead of
 * saving straight away. Leaving the editor and then running a sync pushes the account. A fresh
 * attendee download then reads the edited values back from the DAO. Process-wide state (the loaded
 * conference, the editor config JSON, the account share flag) is set before any screen is built,
 * so the order load, configure, build, settle is what each test depends on.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;
import com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest;
import com.velnevio.stsevents.host.SampleEvent;
import android.content.Intent;
import android.widget.EditText;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserDownloadTask;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** One editor page asking whether to share the profile with attendees (blank, Yes, No). */
    private static final String EDITOR = "{\"mode\":0,\"pages\":[{\"bgHexColor\":\"#FFFFFF\",\"headingBgHexColor\":\"#003366\","
            + "\"headingFgHexColor\":\"#FFFFFF\",\"instructions\":\"Choose what others see\",\"instructionsFgHexColor\":\"#000000\","
            + "\"title\":\"Sharing\",\"subpages\":[{\"borderHexColor\":\"#003366\",\"dataLabel\":\"Share my profile with attendees\","
            + "\"icon\":\"\",\"imageItems\":[],\"multiSelectItems\":[{\"label\":\"Yes\"},{\"label\":\"No\"}],\"numPullDowns\":1,"
            + "\"title\":\"Sharing\",\"titleHexColor\":\"#000000\",\"type\":2,\"instructions\":\"\","
            + "\"tag\":\"shareInfoWithAttendees\",\"defaultValue\":\"\"}]}]}";

    @Test
    public void theOwnProfileIsEditedSharedInTheEditorAndListedForOthers() {
        // Loaded first. The conference it returns is reused at the end, when the attendee list is
        // downloaded again.
        Conference conference = PeopleEvent.load();
        // Set before the profile screen is built, since the test expects Send to go on to an
        // editor page taken from this config.
        EventScribeApplication.getConfigInfo().setProfileEditorJson(EDITOR);
        // The account's share flag is "1" for the whole test, matching the "Yes" choice the editor
        // page offers.
        EventScribeApplication.getAccountDetails().setAccountShareFlag("1");

        AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class).setup().get();
        // The condition is already true, so this only gives PeopleEvent.settle its turn to run
        // queued work before the fields are read.
        PeopleEvent.settle(() -> true);
        // "Dana" comes from the account that PeopleEvent loaded, which shows the field is filled
        // from it rather than left blank.
        assertEquals("Dana", ((EditText) profile.findViewById(R.id.first_name_et)).getText().toString());
        ((EditText) profile.findViewById(R.id.organization_et)).setText("Northwind Labs Boston");
        // Send does not finish here; it must start the editor, which the next started intent
        // confirms.
        profile.findViewById(R.id.send).performClick();
        Intent editor = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditorActivity.class.getName(), editor.getComponent().getClassName());

        // Built from the very intent that Send produced, so whatever extras Send put on it reach
        // the editor.
        ProfileEditorActivity sharing = Robolectric.buildActivity(ProfileEditorActivity.class, editor).setup().get();
        PeopleEvent.settle(() -> true);
        // Back leaves the editor page without touching its pull-down. The sync below is started by
        // the test itself rather than awaited.
        sharing.onBackPressed();
        // Must run before the download below, or the listed attendee would still carry the old
        // organization.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);

        new AppUserDownloadTask(conference).download();
        // Read by PeopleEvent.ACCOUNT after the download, so the values come from the pulled list
        // and not from the edit screen.
        AppUser listed = new AppUserDao(RuntimeEnvironment.getApplication()).findById(PeopleEvent.ACCOUNT);
        // The name was not edited, so it stays "Dana Reyes". Only the organization typed above is
        // expected to change.
        assertEquals("Dana Reyes", listed.getFirstName() + " " + listed.getLastName());
        assertEquals("Northwind Labs Boston", listed.getOrganization());
    }

    /** Second Expo's config has one editor page: the profile's Send (the side menu's Admin) goes on to it, and Finish sends the account. */
    @Test
    public void secondExposProfileSendGoesOnToItsEditorPageWhoseFinishSendsTheAccount() throws Exception {
        // The second sample event, "2002", brings its own editor page in its config, which is why
        // no EDITOR JSON is set in this test.
        Conference expo = SampleEvent.load("2002");
        // Opened with "justFinish" set to true. Send is still expected to start the editor, as the
        // assert below checks.
        AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendeeProfileActivity.class).putExtra("justFinish", true)).setup().get();
        PeopleEvent.settle(() -> true);
        ((EditText) profile.findViewById(R.id.first_name_et)).setText("Sam");
        ((EditText) profile.findViewById(R.id.last_name_et)).setText("Ito");
        profile.findViewById(R.id.send).performClick();
        Intent editor = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditorActivity.class.getName(), editor.getComponent().getClassName());

        ProfileEditorActivity sharing = Robolectric.buildActivity(ProfileEditorActivity.class, editor).setup().get();
        PeopleEvent.settle(() -> true);
        // On the editor's only page, Next acts as Finish: the activity is finishing right after
        // the click.
        sharing.findViewById(R.id.nextButton).performClick();
        assertTrue(sharing.isFinishing());
        // Synced for event "2002" explicitly, and the test then waits until that event's
        // "AccountSyncable" entry is marked synced.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync("2002");
        SpeakerJobsTest.waitSynced(expo, "AccountSyncable");
    }
}
