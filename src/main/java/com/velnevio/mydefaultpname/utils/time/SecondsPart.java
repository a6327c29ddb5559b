/*
 * Seconds left after whole days, hours and minutes are subtracted, clamped at zero. For example,
 * 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, so this returns 1. Any negative input
 * gives 0, since each truncated component keeps the input's sign.
 */
package com.velnevio.mydefaultpname.utils.time;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;

public class SecondsPart implements RemainingTimePart {

    @Override
    public int part(long remaining) {
        int days = (int) SECONDS.toDays(remaining);
        long hours = SECONDS.toHours(remaining) - DAYS.toHours(days);
        long minutes = (SECONDS.toMinutes(remaining) - DAYS.toMinutes(days)) - HOURS.toMinutes(hours);

        return (int) Math.max(0, SECONDS.toSeconds(remaining) - DAYS.toSeconds(days) - HOURS.toSeconds(hours) - MINUTES.toSeconds(minutes));
    }
}
