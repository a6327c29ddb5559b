package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

/**
 * Section key "start - end"; posters with no times share the key " - ".
 */
public final class PosterTimeRangeFunction implements SectionGrouper.KeySelector {
    public static final PosterTimeRangeFunction INSTANCE = new PosterTimeRangeFunction();

    @Override
    public final CharSequence call(Object p0) {
        final PosterData data = (PosterData)p0;
        return String.format("%s - %s", (Object[])new String[] { data.getStartTime(), data.getEndTime() });
    }

    private PosterTimeRangeFunction() {}
}
