package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.GridLayout;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

public class BadgeViewFactory {

    private final Context context;
    private final GridLayout layout;
    private final ImageLoader imageLoader;
    private Gson gson;

    public BadgeViewFactory(Context context, Gson gson, GridLayout layout, ImageLoader imageLoader) {
        this.gson = gson;
        this.context = context;
        this.layout = layout;
        this.imageLoader = imageLoader;
    }

    /**
     * Determine the types of badges present in the provided badgeString and
     * create a badge renderer of the correct type.
     * @param badgeString a JSON string describing the badges
     * @return a badge renderer configured to build badge buttons corresponding
     * to the badges in the badgeString
     */
    public BadgeRenderer create(String badgeString) {
        // Null or empty input skips parsing and falls through to the empty renderer.
        if (EventUtils.isNotEmpty(badgeString)) {
            Badges badges = gson.fromJson(badgeString, Badges.class);
            List<Badge> badgeList = badges.getBadges();
            // A missing or empty list also falls back to EmptyBadgeRenderer, so the grid renderer
            // never gets zero badges.
            if (badgeList != null && badgeList.size() > 0) {
                // Sorts in place by Badge's natural order, so the list from Gson is reordered
                // before rendering.
                Collections.sort(badgeList);
                return new GridBadgeRenderer(context, badgeList, layout, imageLoader);
            }
        }
        // Collapses the layout rather than leaving blank space for absent badges.
        return new EmptyBadgeRenderer(layout);
    }
}
