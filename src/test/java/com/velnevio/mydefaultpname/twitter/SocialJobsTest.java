/*
 * Checks that SocialActivity loads the configured Facebook page by default and the Twitter page
 * when socialOption is 2, reading the last loaded URL from the WebView's shadow. It also checks
 * that TwitterListActivity with a hashtag and no tweets shows its empty view, and that the tweet
 * menu item starts a chooser whose wrapped send Intent carries the hashtag.
 */
package com.velnevio.mydefaultpname.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.velnevio.mydefaultpname.SocialActivity;
import com.velnevio.mydefaultpname.attendees.PeopleEvent;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Test
    public void theSocialFrameLoadsTheEventsPageOfTheChosenNetwork() {
        PeopleEvent.load();
        // The addresses are set on the config held by EventScribeApplication after the event
        // loads, so activities built afterwards read them.
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        config.setFacebookURL("https://www.facebook.com/annualmeeting");
        config.setTwitterURL("https://twitter.com/annualmeeting");

        // Without a socialOption extra the screen uses the Facebook address.
        SocialActivity facebook = Robolectric.buildActivity(SocialActivity.class).setup().get();
        assertEquals("https://www.facebook.com/annualmeeting",
                shadowOf((WebView) facebook.findViewById(R.id.social_webview)).getLastLoadedUrl());
        SocialActivity twitter = Robolectric.buildActivity(SocialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialActivity.class).putExtra("socialOption", 2)).setup().get();
        assertEquals("https://twitter.com/annualmeeting",
                shadowOf((WebView) twitter.findViewById(R.id.social_webview)).getLastLoadedUrl());
    }

    @Test
    public void theHashtagTimelineShowsItsEmptyPlaceholderAndTweetingHandsTheHashtagOn() {
        PeopleEvent.load();
        TwitterListActivity tweets = Robolectric.buildActivity(TwitterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwitterListActivity.class).putExtra("hashtag", "#AM2023"))
                .setup().get();
        ListView list = tweets.findViewById(android.R.id.list);
        // There are no tweets, so the adapter is empty and android.R.id.empty is visible.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, tweets.findViewById(android.R.id.empty).getVisibility());

        tweets.onOptionsItemSelected(new RoboMenuItem(R.id.tweet));
        Intent chooser = shadowOf(tweets).getNextStartedActivity();
        // The chooser wraps the real send Intent in EXTRA_INTENT; its text is the hashtag followed
        // by one trailing space.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#AM2023 ", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
