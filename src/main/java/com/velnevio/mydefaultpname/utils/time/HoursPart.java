/*
 * Hours left after whole days are removed, clamped at zero: 90061 seconds gives 25 total hours
 * minus 24, so 1.
 */
package com.velnevio.mydefaultpname.utils.time;

import static java.util.concurrent.TimeUnit.SECONDS;

public class HoursPart implements RemainingTimePart {

    @Override
    public int part(long remaining) {
        int days = (int) SECONDS.toDays(remaining);

        return (int) Math.max(SECONDS.toHours(remaining) - (days * 24), 0);
    }
}
