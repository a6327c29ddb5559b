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
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(StandInRunner.class)
public class FeedJobsTest {

    private static List<FeedData> stored() {
        return new FeedDataDao(RuntimeEnvironment.getApplication())
                .findList(new QueryParams().addEqualFilter("appEventID", PeopleEvent.EVENT));
    }

    private static FeedData post(String guid) {
        for (FeedData f : stored()) if (guid.equals(f.getGuid())) return f;
        return null;
    }

    /** Runs the FeedDownloadService that the feed screen starts, as the system would. */
    private static void runStartedFeedService() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FeedDownloadService.class.getName(), service.getComponent().getClassName());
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
    }

    @Test
    public void aLikeAndACommentArePushedAndComeBackWithTheNextPull() {
        Conference conference = PeopleEvent.load();
        new FeedDownloadTask(conference, "General", 30, null, true).download();
        FeedData keynote = post("feed-501");
        assertEquals(2, keynote.getLikeCount());

        new FeedLikeSender(RuntimeEnvironment.getApplication(), conference.getAccount(),
                new com.velnevio.mydefaultpname.sync.SyncDataDao(RuntimeEnvironment.getApplication(), conference))
                .sendLike(markedLiked(keynote));
        FeedNewCommentActivity comment = Robolectric.buildActivity(FeedNewCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedNewCommentActivity.class)
                        .putExtra("FEED", (Parcelable) post("feed-502"))).setup().get();
        ((EditText) comment.findViewById(R.id.new_comment)).setText("Which hall is it?");
        comment.findViewById(R.id.post).performClick();
        new SyncScheduler(RuntimeEnvironment.getApplication()).startSync(PeopleEvent.EVENT);

        new FeedDataDao(RuntimeEnvironment.getApplication()).deleteMatching(new QueryParams().addEqualFilter("appEventID", PeopleEvent.EVENT));
        new FeedDownloadTask(conference, "General", 30, null, true).download();
        assertEquals(3, post("feed-501").getLikeCount());
        assertTrue(post("feed-501").isLiked());
        assertTrue(post("feed-502").getCommentText(), post("feed-502").getCommentText().contains("Which hall is it?"));
    }

    private static FeedData markedLiked(FeedData feed) {
        feed.setLiked(true);
        return feed;
    }
}
