/*
 * Tests the app-user directory of the people event. download(3) fills the AppUserDao table,
 * AppUserSearchActivity lists the rows, a tap opens AppUserDetailsActivity, a scanned badge
 * bookmarks a user through AppUserQrHandler, and AppUserDownloadTask merges a new pull into the
 * local rows. PeopleEvent supplies the event and the list helpers, while SpeakerJobsTest's helpers
 * drive the second event's menu. Rows are found by account ID, which lets users 7001 and 7002 be
 * followed across pulls.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserDownloadTask;
import com.velnevio.mydefaultpname.appusers.AppUserQrHandler;
import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.service.SyncScheduler;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest;
import com.velnevio.stsevents.host.SampleEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUserJobsTest {

    @Test
    public void appUserPullFillsTheDirectoryAndATapShowsTheProfile() {
        Conference conference = PeopleEvent.load();
        assertTrue(new DataDownloader(conference).download(3));

        AppUserSearchActivity search = Robolectric.buildActivity(AppUserSearchActivity.class).setup().get();
        ListView list = search.findViewById(android.R.id.list);
        // The adapter fills in the background; waiting for at least three rows makes sure all
        // three surnames checked next can be present.
        PeopleEvent.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Reyes") && texts.contains("Berg") && texts.contains("Lin"));

        // firstRowOf picks the first row holding an AppUser, so rows of other types are skipped
        // and the tapped item is a user.
        int row = PeopleEvent.firstRowOf(list, com.velnevio.mydefaultpname.appusers.AppUser.class);
        com.velnevio.mydefaultpname.appusers.AppUser tapped = (com.velnevio.mydefaultpname.appusers.AppUser) list.getAdapter().getItem(row);
        // onItemClick is called directly with a null view, so the handler must work from the list
        // and the row position alone.
        search.onItemClick(list, null, row, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AppUserDetailsActivity.class.getName(), opened.getComponent().getClassName());
        AppUserDetailsActivity details = Robolectric.buildActivity(AppUserDetailsActivity.class, opened).setup().get();
        String shown = PeopleEvent.texts(details.getWindow().getDecorView());
        // The details screen must show the first and last name joined by a space, and the
        // organization of the same item that was tapped.
        assertTrue(shown, shown.contains(tapped.getFirstName() + " " + tapped.getLastName())
                && shown.contains(tapped.getOrganization()));
    }

    @Test
    public void aScannedBadgeBookmarksTheUserAndTheServerKeepsItForTheNextPull() {
        Conference conference = PeopleEvent.load();
        new DataDownloader(conference).download(3);
        AppUserDao dao = new AppUserDao(RuntimeEnvironment.getApplication());
        // The appuser value is Base64 of an ID, a pipe and a name; ID 7002 matches a row from the
        // download above.
        String code = "https://www.attendee-portal.example/app/appusers/appusersDisplay.asp?appuser="
                + Base64.encodeToString("7002|Tomas Berg".getBytes(), Base64.NO_WRAP);

        // A bare Activity is enough as the context from which handle() starts the details screen.
        android.app.Activity scanner = Robolectric.setupActivity(android.app.Activity.class);
        new AppUserQrHandler().handle(scanner, code, conference);
        assertEquals("1", dao.findById("7002").getBookmarked());
        assertEquals(AppUserDetailsActivity.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        // Syncing before deleting the local rows means the bookmark can survive the next pull only
        // if the server kept it.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);
        // Removes this event's users, including the local copy of the bookmark.
        dao.deleteMatching(new com.velnevio.mydefaultpname.database.QueryParams().addEqualFilter("appEventID", PeopleEvent.EVENT));
        new DataDownloader(conference).download(3);
        assertEquals("1", dao.findById("7002").getBookmarked());
        // 7001 stays unbookmarked, so the flag was kept per user rather than set for everyone.
        assertEquals("0", dao.findById("7001").getBookmarked());

        // The favorites extra limits the directory to bookmarked users, so only 7002's surname
        // should be listed.
        AppUserSearchActivity favorites = Robolectric.buildActivity(AppUserSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppUserSearchActivity.class).putExtra("favorites", true))
                .setup().get();
        ListView list = favorites.findViewById(android.R.id.list);
        PeopleEvent.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Berg") && !texts.contains("Reyes") && !texts.contains("Lin"));
    }

    @Test
    public void sharingAUserWithNoPhotoOffersTheShareWithNoAttachment() {
        Conference conference = PeopleEvent.load();
        assertTrue(new DataDownloader(conference).download(3));
        AppUserDetailsActivity details = Robolectric.buildActivity(AppUserDetailsActivity.class,
                new Intent().putExtra("appUserId", "7002")).setup().get();

        assertTrue(shadowOf(details).clickMenuItem(com.velnevio.stsevents.R.id.share));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(null, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aPullKeepsLocalBookmarksAndSharingAndDropsOnlyThisEventsUsersNoLongerSent() {
        Conference conference = PeopleEvent.load();
        AppUserDao dao = new AppUserDao(RuntimeEnvironment.getApplication());
        // Seeds three rows: a local 7002 with bookmark and contacts flags and placeholder names, a
        // 6999 of this event, and a 6998 of event 3000.
        AppUser tomas = user("7002", PeopleEvent.EVENT);
        tomas.setBookmarked("1");
        tomas.setAddedToContacts("1");
        dao.create(tomas);
        dao.create(user("6999", PeopleEvent.EVENT));
        dao.create(user("6998", "3000"));

        assertTrue(new AppUserDownloadTask(conference).download());

        // After the pull, 7002 keeps both local flags but takes the server's surname, 6999 (no
        // longer sent) is deleted, and 6998 of the other event is left untouched.
        assertEquals("1", dao.findById("7002").getBookmarked());
        assertEquals("1", dao.findById("7002").getAddedToContacts());
        assertEquals("Berg", dao.findById("7002").getLastName());
        assertEquals(null, dao.findById("6999"));
        assertEquals("3000", dao.findById("6998").getAppEventID());
    }

    /**
     * Placeholder names "Old" and "User" make a pulled replacement show up as a changed surname.
     */
    private static AppUser user(String id, String event) {
        AppUser u = new AppUser();
        u.setAccountID(id);
        u.setFirstName("Old");
        u.setLastName("User");
        u.setAppEventID(event);
        u.setAppClientID(PeopleEvent.CLIENT);
        return u;
    }

    /** Second Expo's config (hasAppUsers): People lists App Users, whose directory opens the tapped user. */
    @Test
    public void secondExposPeopleMenuOpensTheAppUsersAndATapShowsOne() throws Exception {
        // Event 2002 comes from the SampleEvent definitions, and its users are downloaded with
        // download(3), as in the other tests.
        assertTrue(new DataDownloader(SampleEvent.load("2002")).download(3));
        android.app.Activity people = Robolectric.buildActivity(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 1)).setup().get();
        // shows and tapOpens come from SpeakerJobsTest; tapOpens returns the activity started by
        // tapping the text, here the directory and then the details screen.
        SpeakerJobsTest.shows(people, "App Users");
        android.app.Activity users = SpeakerJobsTest.tapOpens(people, "App Users");
        // The directory lists each user as "last, first".
        SpeakerJobsTest.shows(users, "Berg, Tomas");
        android.app.Activity tomas = SpeakerJobsTest.tapOpens(users, "Berg, Tomas");
        assertTrue(tomas instanceof AppUserDetailsActivity);
        SpeakerJobsTest.shows(tomas, "Fjord Analytics");
    }
}
