/*
 * Section key selector that groups posters by their room value, returned as is, through the shared
 * INSTANCE.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class PosterRoomFunction implements SectionGrouper.KeySelector {
    public static final PosterRoomFunction INSTANCE = new PosterRoomFunction();

    @Override
    public final CharSequence call(Object p0) {
        final PosterData data = (PosterData)p0;
        return data.getRoom();
    }

    private PosterRoomFunction() {}
}
