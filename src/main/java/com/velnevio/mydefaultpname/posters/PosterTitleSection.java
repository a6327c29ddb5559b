package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionGrouper;

/**
 * Sections posters by the first letter or digit of the title, upper-cased.
 */
public final class PosterTitleSection implements SectionGrouper.KeySelector {
    public static final PosterTitleSection INSTANCE = new PosterTitleSection();

    private PosterTitleSection() {
        // No instances
    }
    @Override
    public final CharSequence call(Object data) {
        PosterData poster = (PosterData) data;
        int searchOption = PosterSearchActivity.defaultSearchOption;
        String start = poster.getTitle();
        // A title with no letters or digits leaves an empty string, which is sectioned
        // under "#".
        String stripped = start.replaceAll("[^A-Za-z0-9]","");
        if (stripped.isEmpty()) {
            return "#";
        }
        return stripped.substring(0, 1).toUpperCase();
    }
}
