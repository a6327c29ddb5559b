/*
 * Drives SettingsActivity under Robolectric and checks what its list rows show and what tapping
 * them starts or stores. openSettings loads the sample event with slide downloads, presentations
 * and home screen version 2 turned on, then builds the activity. It waits until the recycler list
 * has items, then measures and lays it out at 1080 by 4000 so the Screens helpers can find and tap
 * rows by their text. Tests that change config or account data build their own SettingsActivity
 * and repeat that wait, measure and layout sequence, because rows exist only once the adapter is
 * filled and laid out. Stored choices are checked both by loading settings again through
 * ShareUtils and through the application's cached settings.
 */
package com.velnevio.mydefaultpname.settings;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.lastPush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

import org.junit.Before;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.stsevents.host.SampleEvent;
import android.widget.EditText;
import com.velnevio.mydefaultpname.account.AccountUpdateTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built fresh for each test in openSettings. Tests that need other config build their own
     * activity instead.
     */
    private SettingsActivity screen;
    private RecyclerView rows;

    @Before
    public void openSettings() {
        // The config flags are set before load so the stored rows, and with them the settings
        // list, include the slide and presentation options.
        ConfigInfo config = SampleEventRows.config();
        config.setSlideDownloads("1");
        config.setHasPresentations("1");
        config.setHomeScreenVersion("2");
        SampleEventRows.load(config, true);
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        rows = screen.findViewById(R.id.recycler_list);
        // The adapter may be filled after setup returns, so this waits until it holds at least one
        // item.
        Screens.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Measuring with unspecified specs and then laying out a tall area makes RecyclerView
        // create its row views. Without layout the list has no child views for Screens.texts or
        // tap to find.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
    }

    @Test
    public void settingsListTheEventsOptionsAndManageContentOpensTheContentList() {
        List<String> shown = Screens.texts(rows);
        // The shown texts are passed as the failure message, so a failure prints every row that
        // was present.
        assertTrue(shown.toString(), shown.contains("Manage Content") && shown.contains("Download HD slides when available")
                && shown.contains("Rate the App") && shown.contains("dana@example.org"));

        Screens.tap(rows, "Manage Content");
        // getNextStartedActivity returns the intent the tap started without running that activity.
        assertEquals(SearchContentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHdSlidesSwitchIsStoredAndAnswersTheOnboardingQuestion() {
        // The value starts false, so it is the tap below that turns it on.
        assertFalse(ShareUtils.loadSettings(RuntimeEnvironment.getApplication()).isRetinaSlidesWhenAvailable());

        // the row's switch
        Screens.tap(rows, "Download HD slides when available", R.id.row_switch);

        // Settings are reloaded from storage. The switch must have saved the value and also marked
        // the option as set.
        SettingsInfo stored = ShareUtils.loadSettings(RuntimeEnvironment.getApplication());
        assertTrue(stored.isRetinaSlidesWhenAvailable());
        assertTrue(stored.isRetinaSlidesOptionSet());
        // The application's cached settings must reflect the change too, without any cache clear.
        assertTrue(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable());
    }

    @Test
    public void sendAppUsagePostsTheUsageReportAndSaysItWasSent() {
        Screens.tap(rows, "Send App Usage");
        // The wait ends on either toast, so a failed send does not stall it. The next assertion
        // then tells the two outcomes apart.
        Screens.settle(() -> ShadowToast.showedToast("Usage Data has been sent")
                || ShadowToast.showedToast("Usage Data could not be sent at this time."));

        assertTrue(ShadowToast.showedToast("Usage Data has been sent"));
        // lastPush gives the parameters of the latest push to that path, and the account id sent
        // must be the sample account's.
        assertEquals(SampleEventRows.ACCOUNT, lastPush("/app/stats/LogPush2014-01.asp").get("AccountID"));
    }

    @Test
    public void theRateRowOpensTheAppsStorePage() {
        Screens.tap(rows, "Rate the App");
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the activity's own package name.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }

    @Test
    public void theContainerSettingsOpenAboutTheApp() {
        // The settingsOption extra of 1 builds the container variant, whose list is expected to
        // carry an About the App row.
        SettingsActivity container = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("settingsOption", 1)).setup().get();
        RecyclerView list = container.findViewById(R.id.recycler_list);
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Screens.tap(list, "About the App");
        Intent about = shadowOf(container).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());
        // The started intent is replayed into a real AboutAppActivity so the text it shows can be
        // checked.
        AboutAppActivity shown = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        assertTrue(Screens.texts(shown.getWindow().getDecorView()).contains("About this app"));
    }

    /** An app-users event whose account has no share flag lists its user rows without the Share My Info switch. */
    @Test
    public void withAppUsersAnAccountWithoutAShareFlagSeesEditMyInfo() {
        // The flag is changed only on the cached config. A new activity is then built so its list
        // is assembled with app users on.
        EventScribeApplication.getConfigInfo().setHasAppUsers("1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recycler_list);
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("Edit My Info") && shown.contains("dana@example.org"));
        // With no share flag on the account, the switch row must be absent even though the user
        // rows are shown.
        assertFalse(shown.toString(), shown.contains("Share My Info"));
    }

    /** Saving favourites to the calendar waits for the calendar permission; a refusal keeps the old choice. */
    @Test
    public void theCalendarChoiceIsStoredOnlyOnceThePermissionIsGranted() {
        // First pass: the dialog choice leads to a permission request. The denial is delivered by
        // calling the result callback directly with request code 0.
        chooseCalendarOption(2);
        screen.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_CALENDAR},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denial must leave the option unset and start PopupActivity.
        assertFalse(ShareUtils.loadSettings(RuntimeEnvironment.getApplication()).isCalendarOptionSet());
        assertEquals(PopupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Second pass: with permissions already granted, picking option 2 is stored straight away,
        // with no callback involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        chooseCalendarOption(2);
        SettingsInfo stored = ShareUtils.loadSettings(RuntimeEnvironment.getApplication());
        assertTrue(stored.isCalendarOptionSet());
        assertEquals(2, stored.getCalendarFavsOption());
        // Both the stored copy and the cached copy must hold the new choice.
        assertEquals(2, EventScribeApplication.getSettingsInfo().getCalendarFavsOption());
    }

    /** Picks the option at that place of the dialog's choices (0 don't save, 1 save, 2 save and alert). */
    private void chooseCalendarOption(int option) {
        Screens.tap(rows, "Save Favorites to Calendar");
        // getLatestDialog is the dialog the row tap opened, and clickOnItem picks an entry by its
        // list position.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(option);
    }

    /** Second Expo's app info (eventCreateAccStyle): Update My Registration edits the account, which the sync sends. */
    @Test
    public void secondExposUpdateMyRegistrationSavesTheAccountAndTheSyncSendsIt() throws Exception {
        // Loads the second sample event, 2002, whose account the next step updates.
        Conference expo = SampleEvent.load("2002");
        // The account update that follows a login (AccountUpdaterWorkService) brings the share flag that Settings reads.
        assertTrue(new AccountUpdateTask(expo, "5002", "2001", SampleEvent.CLIENT_ID).download());
        // The cache is cleared after the account update so that Settings, built next, reads the
        // updated account rather than cached data.
        EventScribeApplication.clearCachedInfo();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recycler_list);
        Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Screens.tap(list, "Update My Registration");
        // The intent the row started is handed to a real BasicProfileActivity.
        BasicProfileActivity profile = Robolectric.buildActivity(BasicProfileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ((EditText) profile.findViewById(R.id.basic_profile_email_et)).setText("sam.ito@");
        // Saving an address with nothing after the @ is refused, so the screen stays open. The
        // complete address then saves and finishes the screen.
        profile.findViewById(R.id.basic_profile_save_btn).performClick();
        assertFalse(profile.isFinishing());
        ((EditText) profile.findViewById(R.id.basic_profile_email_et)).setText("sam.ito@example.org");
        profile.findViewById(R.id.basic_profile_save_btn).performClick();
        assertTrue(profile.isFinishing());
        // Sync for event 2002 is started by hand, and waitSynced is then given the AccountSyncable
        // type to wait on.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync("2002");
        SpeakerJobsTest.waitSynced(expo, "AccountSyncable");
    }
}
