/*
 * Whole days in a remaining time given in seconds, clamped at zero; 90061 seconds gives 1.
 */
package com.velnevio.mydefaultpname.utils.time;

import static java.util.concurrent.TimeUnit.SECONDS;

public class DaysPart implements RemainingTimePart {

    @Override
    public int part(long remaining) {
        return (int) Math.max(SECONDS.toDays(remaining), 0);
    }
}
