/*
 * Loads the sample event and downloads its posters before each test. The tests then cover
 * bookmarking from the poster list, choosing the poster quality at launch, downloading every
 * poster image, and playing a poster's audio with captions. The tests share the Conference that
 * SampleEvent.load returns and one PosterRepository. The poster helper looks rows up by poster ID
 * in that repository. Waiting helpers come from the presentation and speaker tests.
 */
package com.velnevio.mydefaultpname.posters;

import static com.velnevio.mydefaultpname.presentations.PresentationDownloadTest.settle;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapIn;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.waitSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Poster actions on the sample event: bookmarks pushed, the poster quality chosen, all posters downloaded. */
@RunWith(RobolectricTestRunner.class)
public class PosterActionsTest {
    /**
     * This is what SampleEvent.load returns. It is handed to every poster web download and to the
     * sync wait.
     */
    private Conference conference;
    private PosterRepository posters;

    @Before
    public void setUp() throws Exception {
        conference = SampleEvent.load();
        // the default settings row the launcher creates on first start
        new SettingsInfoRepository(RuntimeEnvironment.getApplication()).create(new SettingsInfo());
        posters = new PosterRepository(RuntimeEnvironment.getApplication());
        assertTrue(new PosterWebModule(conference).download());
    }

    /**
     * Returns the first stored poster whose posterID matches.
     */
    private PosterData poster(String id) {
        return posters.findFirst(new QueryParams().addEqualFilter("posterID", id));
    }

    @Test
    public void aPosterBookmarkedInTheListIsPushedAndComesBackWithTheNextPull() throws Exception {
        Activity screen = Robolectric.setupActivity(PosterSearchActivity.class);
        shows(screen, "Faster check-in at large venues");
        // the poster adapter binds its bookmark binder (setImageBinder) to the row's "continuable" image
        tapIn(screen, "Faster check-in at large venues", R.id.continuable);
        // The tap must store the bookmark as the string "1" at once, before the sync.
        assertEquals("1", poster("802").getBookmarked());
        // Waits until the queued PosterData change has been sent.
        waitSynced(conference, "PosterData");

        // a pull keeps the bookmark stored on the device over the server's
        PosterData local = poster("801");
        local.setBookmarked("1");
        posters.update(local);
        // The pull must not overwrite the local "1", as the next assertion checks.
        assertTrue(new PosterWebModule(conference).download());
        assertEquals("1", poster("801").getBookmarked());
        // so the server's bookmarks come back on a fresh copy
        posters.deleteMatching(new QueryParams().addEqualFilter("appEventID", SampleEvent.EVENT_ID));
        assertTrue(new PosterWebModule(conference).download());
        // After the local rows are deleted, poster 802 gets its bookmark back from the server,
        // because it was pushed earlier. Poster 801 was only bookmarked locally, so it comes back
        // without one.
        assertEquals("1", poster("802").getBookmarked());
        assertNotEquals("1", poster("801").getBookmarked());
    }

    @Test
    public void thePosterQualityChosenAtLaunchIsKeptOnTheAccountAndTheLaunchMovesOn() {
        // Showing poster images is switched on so that the launch intent leads to the quality
        // choice first.
        EventScribeApplication.getConfigInfo().setShowPosterImages("1");
        // A bare Activity serves only as the context for building the launch intent.
        Activity login = Robolectric.setupActivity(Activity.class);
        Intent launch = ShareUtils.getLaunchIntent(login, EventScribeApplication.getAccountDetails(),
                ShareUtils.loadSettings(login));
        assertEquals(PosterQualitySelectionActivity.class.getName(), launch.getComponent().getClassName());

        Activity quality = Robolectric.buildActivity(PosterQualitySelectionActivity.class, launch).setup().get();
        // Tapping the "High quality" option must open some other screen.
        Activity next = tapOpens(quality, "High quality");
        assertNotEquals(PosterQualitySelectionActivity.class, next.getClass());
        assertTrue(quality.isFinishing());
        // The choice is stored on the account row for this event as "2400".
        assertEquals("2400", new AccountDao(login).findFirst(new QueryParams()
                .addEqualFilter("appEventID", SampleEvent.EVENT_ID)).getPosterQuality());
    }

    @Test
    public void downloadingAllPostersCachesEachPosterImageAtTheChosenQuality() {
        AccountDetails account = EventScribeApplication.getAccountDetails();
        // The quality is written to the account row before the download, so the downloader uses
        // 2400.
        account.setPosterQuality("2400");
        new AccountDao(RuntimeEnvironment.getApplication()).update(account);
        Activity menu = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.startPosterDownload(menu);
        // The downloader is built from the intent that startPosterDownload started from the menu
        // activity.
        ImageDownloaderActivity download = Robolectric.buildActivity(ImageDownloaderActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The downloader finishes only after all images are fetched, so the wait runs until it is
        // finishing.
        settle(download::isFinishing);
        assertTrue(download.isFinishing());
        for (String id : new String[]{"801", "802"}) {
            // The URL is built for quality "2400". Each one must end in "/<id>-2400px.png" and be
            // found in the image cache.
            String url = poster(id).getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, "2400", false);
            assertTrue(url, url.endsWith("/" + id + "-2400px.png"));
            assertNotNull(url, ImageCacheUtils.getValidCachedFile(url));
        }
    }

    @Test
    public void theFullPosterPlaysItsAudioThroughThePlayerServiceAndShowsItsCaptions() {
        EventScribeApplication.getConfigInfo().setShowPosterImages("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterDisplayActivity.class).putExtra("posterId", "801");
        Activity display = Robolectric.buildActivity(PosterDisplayActivity.class, intent).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The lambdas below cannot assign to local variables, so they store the started intents in
        // this array. Slot 0 holds the service intent and slot 1 the poster-show intent.
        Intent[] started = new Intent[2];
        settle(() -> (started[0] = app.getNextStartedService()) != null);
        // Robolectric does not run a service that an activity starts, so the player service is
        // created and given its start command here by hand.
        Robolectric.buildService(PosterExoPlayerService.class, started[0]).create().startCommand(0, 1);

        display.findViewById(R.id.poster_thumbnail_iv).performClick();
        settle(() -> (started[1] = shadowOf(display).getNextStartedActivity()) != null);
        assertEquals(PosterShowActivity.class.getName(), started[1].getComponent().getClassName());
        // The activity is only created here. The caption listener is attached before the later
        // lifecycle steps, so no text shown during start-up is missed.
        ActivityController<PosterShowActivity> show = Robolectric.buildActivity(PosterShowActivity.class, started[1]).create();
        // every text the caption shows: the cue stands from 0 to 2 s of the audio, then the player clears it
        List<String> captions = new ArrayList<>();
        TextView caption = show.get().findViewById(R.id.subTitleTextView);
        // The text before any change is recorded as well, in case the cue is already shown.
        captions.add(caption.getText().toString());
        caption.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { captions.add(s.toString()); }
            @Override public void afterTextChanged(Editable s) {}
        });
        show.start().postCreate(null).resume().visible().topActivityResumed(true);
        // the player's work is timed by the emulated clock, so it runs on with the real one while the test waits
        settle(() -> {
            // Each poll moves the emulated clock on by 20 ms, so the player reaches the cue while
            // the test waits in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return captions.contains("Poster one.");
        });
        assertTrue(captions.toString(), captions.contains("Poster one."));
    }
}
