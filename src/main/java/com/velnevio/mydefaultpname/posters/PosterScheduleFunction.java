/*
 * Section key selector that groups posters by schedule slot as "date, start - end". For example, a
 * poster dated D from S to E gives "D, S - E". Any null field is printed as "null".
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class PosterScheduleFunction implements SectionGrouper.KeySelector {
    public static final PosterScheduleFunction INSTANCE = new PosterScheduleFunction();

    @Override
    public final CharSequence call(Object p0) {
        final PosterData data = (PosterData)p0;
        return String.format("%s, %s - %s", (Object[])new String[] { data.getPosterDate(), data.getStartTime(), data.getEndTime() });
    }

    private PosterScheduleFunction() {}
}
