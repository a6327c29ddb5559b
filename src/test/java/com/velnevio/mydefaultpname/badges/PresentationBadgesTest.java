/*
 * Checks that a presentation's badges from the presentations feed are laid out in their order, and
 * that tapping each one does its action: a link badge opens the browser, a plain badge opens a
 * popup naming it.
 */
package com.velnevio.mydefaultpname.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridLayout;

import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A presentation's badges from the presentations feed: shown in their order, a tap opens the badge's link or names it. */
@RunWith(RobolectricTestRunner.class)
public class PresentationBadgesTest {

    @Test
    public void thePresentationsBadgesAreShownInOrderAndEachTapDoesItsAction() throws Exception {
        SampleEvent.load();
        // download(1) must succeed so that presentation "3001" and its badges exist before the
        // screen is built.
        assertTrue(SampleEvent.download(1));
        PresentationDisplayActivity screen = Robolectric.buildActivity(PresentationDisplayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PresentationDisplayActivity.class)
                        .putExtra("presentationID", "3001")).setup().get();
        GridLayout badges = screen.findViewById(R.id.badge_holder_gl);
        // The feed holds exactly two badges for this presentation, so the grid has two children.
        assertEquals(2, badges.getChildCount());

        // the feed lists "CE Credit" (order 2) first; the badge of order 1 comes first and has a link
        badges.getChildAt(0).performClick();
        // A badge with a link starts an ACTION_VIEW intent on that link directly, with no looper
        // idling needed.
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.eventapp.example/live/3001.html", link.getDataString());

        badges.getChildAt(1).performClick();
        // The popup for a badge without a link is started from posted work, so the main looper is
        // idled before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent named = shadowOf(screen).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), named.getComponent().getClassName());
        assertEquals("CE Credit", named.getStringExtra("messageExtra"));
    }
}
