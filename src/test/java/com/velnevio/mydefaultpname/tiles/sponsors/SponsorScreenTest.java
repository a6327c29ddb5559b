/*
 * Loads a sample event, runs SampleEvent.download(23) and opens BrickWallActivity. It then taps
 * the tile described "Welcome", which must start SponsorScreenActivity. That screen shows its two
 * sponsors in turn with an index label and then finishes by itself. waitFor polls each condition,
 * because the tile and the carousel change over time rather than at once.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import static com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadEvent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The sponsor carousel a home tile shows before its own action. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SponsorScreenTest {

    @Test
    public void theHeroTileShowsTheSponsorsInTurnThenCloses() throws Exception {
        SampleEvent.load();
        assertTrue(SampleEvent.download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        // The tile appears only after the grid is loaded, so the view tree is searched repeatedly
        // rather than once.
        waitFor("the hero tile", () -> described(home.getWindow().getDecorView(), "Welcome") != null);

        described(home.getWindow().getDecorView(), "Welcome").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SponsorScreenActivity.class.getName(), next.getComponent().getClassName());
        // The recorded Intent is replayed into a fresh activity, since Robolectric records started
        // activities without launching them.
        SponsorScreenActivity sponsors = Robolectric.buildActivity(SponsorScreenActivity.class, next).setup().get();
        TextView index = sponsors.findViewById(R.id.current_index_tv);
        assertEquals("1 / 2", index.getText().toString());
        assertEquals("Northwind Labs, Gold sponsor", sponsors.findViewById(R.id.ad_iv).getContentDescription());

        // Nothing is tapped here; the carousel moves on by itself, and after the second of two
        // sponsors the activity finishes.
        waitFor("the second sponsor", () -> "2 / 2".equals(index.getText().toString()));
        assertEquals("Sample Summit, thanks to our sponsors", sponsors.findViewById(R.id.ad_iv).getContentDescription());
        waitFor("the carousel's end", sponsors::isFinishing);
    }

    /**
     * Depth-first search for the first view whose content description equals the text and which
     * has a click listener. String.valueOf turns a missing description into "null", so such views
     * never match ordinary text. Returns null when nothing matches.
     */
    private static View described(View view, String description) {
        if (description.equals(String.valueOf(view.getContentDescription())) && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
