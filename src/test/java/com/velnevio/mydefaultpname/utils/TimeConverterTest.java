/*
 * Sets the JVM default zone to New York and converts a server Unix time in seconds with an event
 * offset of -8 hours. The result must print as the event's wall clock, convert back exactly, and
 * show the UTC clock with offset 0.
 */
package com.velnevio.mydefaultpname.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Unix times from the server shown as the event's wall clock on a device in another zone, and back. */
public class TimeConverterTest {
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void unixTimeShowsTheEventsWallClockInTheDevicesZoneAndConvertsBack() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        TimeConverter pacificEvent = new TimeConverter(-8);
        long start = 1705338000L; // 2024-01-15 17:00 UTC = 09:00 at UTC-8

        long local = pacificEvent.toLocalMillis(start);
        SimpleDateFormat device = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The formatter uses New York, which reads this instant as 12:00, so the converted millis
        // are shifted three hours earlier to print the event's 09:00.
        assertEquals("2024-01-15 09:00", device.format(local));
        assertEquals(start, pacificEvent.toUnixTime(local));
        assertEquals("2024-01-15 17:00", device.format(new TimeConverter(0).convert(start)));
    }
}
