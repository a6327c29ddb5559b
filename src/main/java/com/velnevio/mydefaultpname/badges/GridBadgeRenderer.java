/*
 * Lays out a list of badges as icons in a GridLayout, with one ImageView per badge filled left to
 * right, row by row, in list order. The column count depends on screen orientation. Each image is
 * loaded through the ImageLoader. A tap on an icon either opens the badge's URL or posts its name
 * as an event. render adds views without clearing the layout first.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.stsevents.R;

import java.util.List;

public class GridBadgeRenderer implements BadgeRenderer {

    Context context;
    private List<Badge> badges;
    private GridLayout layout;
    private ImageLoader imageLoader;

    public GridBadgeRenderer(Context context, List<Badge> badges,
            GridLayout layout, ImageLoader imageLoader) {
        this.context = context;
        this.badges = badges;
        this.layout = layout;
        this.imageLoader = imageLoader;
    }

    @Override
    public void render() {
        // columns * rows = cells. Figure out how many rows we need
        int count = badges.size();
        // Landscape gives 10 columns; any other orientation gives 5.
        int columns =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? 10
                        : 5;
        int rows = count / columns;
        layout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        layout.setColumnCount(columns);
        // rows is a floor division, so one extra row holds a partial last row; for example, 12
        // badges in 5 columns gives rows = 2 and a row count of 3.
        layout.setRowCount(rows + 1);
        Badge badge;
        int row = 0;
        int column = 0;
        ImageView imageView;
        for (int i = 0; i < count; i++) {
            // Wraps before placing a badge, so column stays within 0..columns-1; with 5 columns
            // the sixth badge (i = 5) lands at row 1, column 0.
            if (column == columns) {
                row++;
                column = 0;
            }
            badge = badges.get(i);
            imageView = new ImageView(context);
            int size = (int) context.getResources()
                    .getDimension(R.dimen.presentation_badge_size);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = GridLayout.LayoutParams.WRAP_CONTENT;
            params.height = size;
            params.columnSpec = GridLayout.spec(column);
            params.rowSpec = GridLayout.spec(row);
            int spacer =
                    (int) context.getResources().getDimension(R.dimen.spacer);
            // The top margin is twice the spacer dimension and the other sides are zero, which
            // spaces the rows apart vertically.
            params.setMargins(0, spacer + spacer, 0, 0);
            imageView.setLayoutParams(params);
            imageLoader.displayPlaceholder(imageView,
                    badge.getAbsoluteIconUrl());
            // A URL takes precedence over a name; a badge with neither gets no click listener.
            if (EventUtils.isNotEmpty(badge.getBadgeUrl())) {
                imageView.setOnClickListener(new BadgeLinkClickListener(this,
                        badge));
            } else if (EventUtils.isNotEmpty(badge.getBadgeName())) {
                imageView.setOnClickListener(new BadgeEventClickListener(this,
                        badge));
            }
            layout.addView(imageView);
            column++;
        }
    }

}
