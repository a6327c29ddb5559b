/*
 * Checks the DefaultValues text predicates, the event date-time parsing and HomeScreenWidget's
 * show/hide window. It runs under Robolectric so Android classes load. The parsing test runs one
 * Calendar through several strings in turn, so each assertion also depends on the parse before it.
 * The window test builds its sunrise and sunset strings in the event format, an hour either side
 * of the current time.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The shared text checks and the event date-time parsing the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DefaultValuesTest {

    @Test
    public void textChecksTreatMissingEmptyAndNbspAsNoTextAndOnlyOneOrYesAsOn() {
        assertFalse(DefaultValues.hasText(null));
        assertFalse(DefaultValues.hasText(""));
        assertFalse("the feeds' empty cell", DefaultValues.hasValue("&nbsp;"));
        assertTrue("spaces are text", DefaultValues.isNotEmpty("  "));
        assertFalse("but not a blank", DefaultValues.isNotBlank("  "));
        assertTrue(EventUtils.isNotEmpty("Robotics"));

        assertTrue(DefaultValues.isTruthyString("1"));
        assertTrue(DefaultValues.isTruthyString("Yes"));
        assertFalse(DefaultValues.isTruthyString("0"));
        assertFalse(DefaultValues.isTruthyString("true"));
        assertFalse(DefaultValues.isTruthyString(null));
        assertTrue(DefaultValues.isDisabled(""));
    }

    @Test
    public void eventDateTimeReadsTheTwelveHourClock() {
        Calendar cal = Calendar.getInstance();
        DefaultValues.parseEventDateTime(cal, "3/14/2024 2:05 PM");
        assertEquals("2024-03-14 14:05:00.000", stamp(cal));
        // 12 AM is midnight, so the hour becomes 00.
        DefaultValues.parseEventDateTime(cal, "3/15/2024 12:30 AM");
        assertEquals("2024-03-15 00:30:00.000", stamp(cal));
        // 12 PM stays noon, so the hour stays 12.
        DefaultValues.parseEventDateTime(cal, "3/15/2024 12:10 PM");
        assertEquals("2024-03-15 12:10:00.000", stamp(cal));
        DefaultValues.parseEventDateTime(cal, "tomorrow morning");
        assertEquals("another shape leaves the calendar as it was", "2024-03-15 12:10:00.000", stamp(cal));
    }

    @Test
    public void aTileIsHiddenBeforeItsSunriseAndAfterItsSunset() {
        // Same shape as the strings in the parsing test, e.g. "3/14/2024 2:05 PM"; Locale.US keeps
        // the AM/PM markers in English.
        SimpleDateFormat event = new SimpleDateFormat("M/d/yyyy h:mm a", Locale.US);
        long now = System.currentTimeMillis();
        // A full hour on each side keeps the window edges well away from the test's own run time,
        // since the format drops seconds.
        String hourAgo = event.format(now - 3_600_000L);
        String inAnHour = event.format(now + 3_600_000L);

        HomeScreenWidget widget = new HomeScreenWidget();
        assertFalse("no window: always shown", widget.shouldHide(Calendar.getInstance()));
        widget.setSunriseDateTime(hourAgo);
        widget.setSunsetDateTime(inAnHour);
        assertFalse(widget.shouldHide(Calendar.getInstance()));
        // Sunrise moves an hour ahead, so now falls before the window and the tile hides.
        widget.setSunriseDateTime(inAnHour);
        assertTrue(widget.shouldHide(Calendar.getInstance()));
        // With no sunrise, only the sunset applies, and it has already passed.
        widget.setSunriseDateTime(null);
        widget.setSunsetDateTime(hourAgo);
        assertTrue(widget.shouldHide(Calendar.getInstance()));
    }

    private static String stamp(Calendar cal) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        // Formatting in the calendar's own zone shows exactly the fields the parser set.
        f.setTimeZone(cal.getTimeZone());
        return f.format(cal.getTime());
    }
}
