/*
 * Minutes left after whole days and hours are removed, clamped at zero: 90061 seconds gives 1501
 * minutes minus 1440 minus 60, so 1. Negative input truncates toward zero and yields 0.
 */
package com.velnevio.mydefaultpname.utils.time;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.SECONDS;

public class MinutesPart implements RemainingTimePart {

    @Override
    public int part(long remaining) {
        int days = (int) SECONDS.toDays(remaining);
        long hours = SECONDS.toHours(remaining) - DAYS.toHours(days);

        return (int) Math.max(SECONDS.toMinutes(remaining) - DAYS.toMinutes(days) - HOURS.toMinutes(hours), 0);
    }
}
