/*
 * Section key selector that groups posters by presenter as "last, first" through the shared
 * INSTANCE. A null name part is printed as "null".
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class PresenterNameFunction implements SectionGrouper.KeySelector {
    public static final PresenterNameFunction INSTANCE = new PresenterNameFunction();

    @Override
    public final CharSequence call(Object p0) {
        final PosterData data = (PosterData)p0;
        return String.format("%s, %s", (Object[])new String[] { data.getPosterPresenterLastname(), data.getPosterPresenterFirstName() });
    }

    private PresenterNameFunction() {}
}
