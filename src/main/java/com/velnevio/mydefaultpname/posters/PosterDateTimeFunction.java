/*
 * Section key selector that groups posters by day and time slot. It builds date + ", " + start + "
 * - " + end from a poster. A null field appears as the text "null". The shared INSTANCE is the
 * only instance.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class PosterDateTimeFunction implements SectionGrouper.KeySelector {
    public static final PosterDateTimeFunction INSTANCE = new PosterDateTimeFunction();

    @Override
    public final CharSequence call(Object p0) {
        final PosterData data = (PosterData)p0;
        return data.getPosterDate() + ", " + String.format("%s - %s", (Object[])new String[] { data.getStartTime(), data.getEndTime() });
    }

    private PosterDateTimeFunction() {}
}
