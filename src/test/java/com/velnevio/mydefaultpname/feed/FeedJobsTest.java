/*
 * Robolectric tests of a sample event's activity feed: the feed screen and its
 * FeedDownloadService, opening the feed from the home tile, composing posts and comments, likes,
 * the photo options, and FeedFilter. Posts are pulled with FeedDownloadTask and read back from
 * FeedDataDao through stored and post, and local writes are pushed with SyncScheduler.startSync.
 * Tests that check a push delete or re-pull the stored rows, so the values they assert must come
 * from the next pull. Services the screens start are taken from the shadow's queue and run by
 * calling onHandleIntent on the test thread.
 */
package com.velnevio.mydefaultpname.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeTestEvent;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /**
     * Every stored post of the PeopleEvent event, read fresh on each call so the result reflects
     * the latest pull or delete.
     */
    private static List<FeedData> stored() {
        return new FeedDataDao(RuntimeEnvironment.getApplication())
                .findList(new QueryParams().addEqualFilter("appEventID", PeopleEvent.EVENT));
    }

    private static FeedData post(String guid) {
        // A linear search by guid over the stored posts; null when none has it.
        for (FeedData f : stored()) if (guid.equals(f.getGuid())) return f;
        return null;
    }

    /** Runs the FeedDownloadService that the feed screen starts, as the system would. */
    private static void runStartedFeedService() {
        // Takes the next started service off the queue and fails unless it is FeedDownloadService,
        // so the screen must have started that service first.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FeedDownloadService.class.getName(), service.getComponent().getClassName());
        // The service is created and onHandleIntent is called directly, so the download ends
        // before this method returns rather than on a worker thread.
        FeedDownloadService s = Robolectric.buildIntentService(FeedDownloadService.class, service).create().get();
        s.onHandleIntent(service);
    }

    @Test
    public void theFeedScreenDownloadsThroughItsServiceAndShowsThePosts() {
        PeopleEvent.load();
        FeedSearchActivity feed = Robolectric.buildActivity(FeedSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedSearchActivity.class).putExtra("channelExtra", "General"))
                .setup().get();
        runStartedFeedService();

        View list = feed.findViewById(R.id.recycler_list);
        PeopleEvent.settle(() -> PeopleEvent.texts(list).contains("Poster hall is busy"));
        String texts = PeopleEvent.texts(list);
        assertTrue(texts, texts.contains("Great opening keynote on imaging!") && texts.contains("Poster hall is busy this morning."));

        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        // Each adapter position gets a holder that is created and bound by hand, so every row can
        // be checked even off screen; only the Poster hall row has its image clicked.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row =
                    rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            if (PeopleEvent.texts(row.itemView).contains("Poster hall")) row.itemView.findViewById(R.id.row_image_iv).performClick();
        }
        // The image tap starts FeedImageActivity with the post as the feedDataExtra parcelable,
        // whose photo URL is checked below.
        Intent image = shadowOf(feed).getNextStartedActivity();
        assertEquals(FeedImageActivity.class.getName(), image.getComponent().getClassName());
        FeedImageActivity shown = Robolectric.buildActivity(FeedImageActivity.class, image).setup().get();
        assertEquals("https://www.eventapp.example/Uploads/photos/2001/feed-502.jpg",
                ((FeedData) image.getParcelableExtra("feedDataExtra")).getPhoto());
        // Built from that intent, the image screen must stay open instead of finishing at once.
        assertTrue(!shown.isFinishing());
    }

    /** The home's Activity Feed tile (action 62, channel General) opens the feed, where today's post takes a comment. */
    @Test
    public void theHomesFeedTileOpensTheFeedWhereTodaysPostTakesAComment() throws Exception {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's today (DateUtils.isToday)
        SampleEvent.load();
        assertTrue(SampleEvent.download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Activity Feed"));
        HomeTestEvent.tap(home, "Activity Feed");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("General", opened.getStringExtra("channelExtra"));
        FeedSearchActivity feed = Robolectric.buildActivity(FeedSearchActivity.class, opened).setup().get();
        Intent service;
        // Earlier started services are discarded one by one until the FeedDownloadService intent
        // comes off the queue.
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FeedDownloadService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildIntentService(FeedDownloadService.class, service).create().get().onHandleIntent(service);

        androidx.recyclerview.widget.RecyclerView rows = feed.findViewById(R.id.recycler_list);
        // Waits until the Coffee post is shown before the rows are bound and searched.
        PeopleEvent.settle(() -> PeopleEvent.texts(rows).contains("Coffee is out in the lounge"));
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row =
                    rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            // Only the row containing Coffee is out has its comment icon clicked, which must start
            // FeedNewCommentActivity.
            if (PeopleEvent.texts(row.itemView).contains("Coffee is out")) row.itemView.findViewById(R.id.row_comment_iv).performClick();
        }
        Intent comment = shadowOf(feed).getNextStartedActivity();
        assertEquals(FeedNewCommentActivity.class.getName(), comment.getComponent().getClassName());
    }

    @Test
    public void aNewPostIsPushedOpensItsChannelAndComesBackWithTheNextPull() {
        Conference conference = PeopleEvent.load();
        com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
        FeedNewFeedActivity compose = Robolectric.buildActivity(FeedNewFeedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNewFeedActivity.class).putExtra("CHANNEL", "General"))
                .setup().get();
        ((EditText) compose.findViewById(R.id.new_comment)).setText("Lunch is served in Hall C");
        // postComment is called with the post button as its view argument, as a click on that
        // button would.
        compose.postComment(compose.findViewById(R.id.post));
        // After posting, the compose screen opens the feed of its CHANNEL extra, General.
        Intent opened = shadowOf(compose).getNextStartedActivity();
        assertEquals(FeedSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("General", opened.getStringExtra("channelExtra"));

        // startSync pushes the queued post; the pull right after must return it with the account
        // id and channel.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);
        new FeedDownloadTask(conference, "General", 30, null, true).download();
        FeedData pulled = null;
        // The last stored post with exactly this text wins; pulled stays null if none matches.
        for (FeedData f : stored()) if ("Lunch is served in Hall C".equals(f.getCommentText())) pulled = f;
        assertEquals(PeopleEvent.ACCOUNT, pulled.getAccountId());
        assertEquals("General", pulled.getChannel());
    }

    @Test
    public void theThirdOptionOfAShownPhotoOpensThePhotoLibrary() {
        FeedNewFeedActivity compose = composeWithItsPhotoOptionsOpen();
        // clickOnItem(2) picks the third option of the latest alert dialog, which must start an
        // ACTION_GET_CONTENT pick with request code 4.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(4, pick.requestCode);
    }

    @Test
    public void aPhotoDeletedBeforePostingIsNotSentWithThePost() throws Exception {
        FeedNewFeedActivity compose = composeWithItsPhotoOptionsOpen();
        // Option 0 is chosen before posting; a SyncFile count of 0 then shows no photo file was
        // queued with the post.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) compose.findViewById(R.id.new_comment)).setText("Lunch is served in Hall C");
        compose.postComment(compose.findViewById(R.id.post));
        assertEquals(0, com.velnevio.mydefaultpname.database.EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .daoFor(com.velnevio.mydefaultpname.sync.SyncFile.class).countOf());
    }

    /**
     * Builds the compose screen for channel General with a photo URL already set, then clicks the
     * picture so its options dialog opens; callers reach it through
     * ShadowAlertDialog.getLatestAlertDialog.
     */
    private static FeedNewFeedActivity composeWithItsPhotoOptionsOpen() {
        PeopleEvent.load();
        com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
        FeedNewFeedActivity compose = Robolectric.buildActivity(FeedNewFeedActivity.class, FeedNewFeedActivity.createIntent(
                RuntimeEnvironment.getApplication(), "General", "https://www.eventapp.example/Uploads/photos/2001/feed-502.jpg", false))
                .setup().get();
        compose.findViewById(R.id.comment_picture).performClick();
        return compose;
    }

    @Test
    public void feedSettingsWithAStartDateInAnotherFormatCloseTheFeedScreen() {
        PeopleEvent.load();
        // The start date is set in yyyy-MM-dd form on the event config before the screen is
        // created.
        com.velnevio.mydefaultpname.EventScribeApplication.getConfigInfo().getEventJson().getFeedSettings().setStartDate("2026-03-03");
        FeedSearchActivity feed = Robolectric.buildActivity(FeedSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedSearchActivity.class).putExtra("channelExtra", "General"))
                .create().get();
        // Only create() ran, so the screen must have finished during onCreate.
        assertTrue(feed.isFinishing());
    }

    @Test
    public void aLikeAndACommentArePushedAndComeBackWithTheNextPull() {
        Conference conference = PeopleEvent.load();
        // The first pull gives feed-501 two likes; after the like is pushed and the rows deleted,
        // the next pull must report three and liked.
        new FeedDownloadTask(conference, "General", 30, null, true).download();
        FeedData keynote = post("feed-501");
        assertEquals(2, keynote.getLikeCount());

        // sendLike gets the stored post marked liked and works with a SyncDataDao for this
        // conference.
        new FeedLikeSender(RuntimeEnvironment.getApplication(), conference.getAccount(),
                new com.velnevio.mydefaultpname.sync.SyncDataDao(RuntimeEnvironment.getApplication(), conference))
                .sendLike(markedLiked(keynote));
        FeedNewCommentActivity comment = Robolectric.buildActivity(FeedNewCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNewCommentActivity.class)
                        .putExtra("FEED", (Parcelable) post("feed-502"))).setup().get();
        ((EditText) comment.findViewById(R.id.new_comment)).setText("Which hall is it?");
        comment.postComment(comment.findViewById(R.id.post));
        // One sync pushes both the like and the comment before the stored rows are cleared.
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);

        // Deleting the event's stored posts makes the next pull recreate them, so the like count,
        // liked flag and comment text come from the pulled answer and not from local edits.
        new FeedDataDao(RuntimeEnvironment.getApplication()).deleteMatching(new QueryParams().addEqualFilter("appEventID", PeopleEvent.EVENT));
        new FeedDownloadTask(conference, "General", 30, null, true).download();
        assertEquals(3, post("feed-501").getLikeCount());
        assertTrue(post("feed-501").isLiked());
        assertTrue(post("feed-502").getCommentText(), post("feed-502").getCommentText().contains("Which hall is it?"));
    }

    /**
     * Sets liked on the given object and returns that same object so it can be used inline.
     */
    private static FeedData markedLiked(FeedData feed) {
        feed.setLiked(true);
        return feed;
    }

    @Test
    public void theListShowsOnlyPostsMarkedShownAndSearchMatchesTheirCommentsAndAuthors() {
        com.velnevio.mydefaultpname.appusers.AppUser tomas = new com.velnevio.mydefaultpname.appusers.AppUser();
        tomas.setFirstName("Tomas");
        tomas.setLastName("Berg");
        tomas.setOrganization("Fjord Analytics");
        FeedData keynote = shown("1", "Great keynote");
        FeedData hidden = shown("0", "Hidden post");
        FeedData coffee = shown("1", "Coffee is ready");
        coffee.getAppUsersMap().put("7002", tomas);
        List<FeedData> all = java.util.Arrays.asList(keynote, hidden, coffee);
        FeedFilter filter = new FeedFilter();

        // A null query keeps the posts whose show is 1, in input order: keynote and coffee, not
        // hidden.
        assertEquals(java.util.Arrays.asList(keynote, coffee), filter.filter(all, null));
        // fjord matches, in any case, the organization of the app user held in coffee's users map,
        // so only coffee is kept.
        assertEquals(java.util.Arrays.asList(coffee), filter.filter(all, "fjord"));
        // KEYNOTE matches Great keynote despite the different case.
        assertEquals(java.util.Arrays.asList(keynote), filter.filter(all, "KEYNOTE"));
        // hidden matches only the hidden post's text, and that post has show 0, so nothing is
        // left.
        assertEquals(0, filter.filter(all, "hidden").size());
    }

    /**
     * Builds a post with the given show flag and text and an empty users map, so the filter has a
     * map to read.
     */
    private static FeedData shown(String show, String text) {
        FeedData f = new FeedData();
        f.setShow(show);
        f.setCommentText(text);
        f.setAppUsersMap(new java.util.HashMap<>());
        return f;
    }
}
