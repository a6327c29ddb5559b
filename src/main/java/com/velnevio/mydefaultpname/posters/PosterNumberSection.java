/*
 * Picks the list section key for a poster by its poster number, grouping numbers into blocks of
 * one hundred. The constructor is private, so the single shared INSTANCE is used.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;

public final class PosterNumberSection implements SectionGrouper.KeySelector {
    public static final PosterNumberSection INSTANCE = new PosterNumberSection();

    private PosterNumberSection() {
        // No instances
    }

    @Override
    public final CharSequence call(Object data) {
        PosterData poster = (PosterData) data;

        int searchOption = PosterSearchActivity.defaultSearchOption;
        String start = poster.getPosterNumber();
        try {
            int splitIndex;
            if (DefaultValues.isNotEmpty(start)) {
                int lowerLimit = 100;
                if (start.contains(" ")) { // only the leading number counts
                    splitIndex = Integer.parseInt(start.substring(0, start.indexOf(' ')));
                    // Only the text before the first space is parsed. Integer division truncates,
                    // so "250 B" gives 250 / 100 * 100 = "200" and "99" gives "0".
                    return "" + splitIndex / lowerLimit * lowerLimit;
                } else {
                    splitIndex = Integer.parseInt(start);
                    return "" + splitIndex / lowerLimit * lowerLimit;
                }
            }
        } catch (NumberFormatException e) {
            // An unparseable number such as "A12", like an empty one, ends up in the "@" section.
            timber.log.Timber.e(e);
        }
        return "@";
    }
}
