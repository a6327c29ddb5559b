/*
 * Binds a list of domain objects to row views: each getView call turns the element at that
 * position into a ListableItem through the ItemFactory, then fills the title, bookmark toggle,
 * icon, timestamp, file size, subhead, rank and second subhead from it. Rows are recycled by
 * keeping a ListableViewHolder in the view's tag, so most branches reset the fields they do not
 * fill rather than leave data from an earlier row. The ImageLoader and ImageOptions passed in are
 * shared by all rows and by the bookmark click listener.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.util.List;

public class ESListableAdapter<T> extends ArrayAdapter<T> {

    protected ImageLoader imageLoader = null;
    protected ImageOptions imageOptions = null;
    private LayoutInflater inflater;
    private int layoutId = -1;
    private ItemFactory<T> factory = null;

    public ESListableAdapter(Context context, int resource, List<T> row, ItemFactory<T> factory,
                             ImageLoader imageLoader, ImageOptions imageOptions) {
        super(context, resource, row);
        this.factory = factory;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutId = resource;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ListableViewHolder holder;
        // A new ListableItem is built on every call, so state kept on the item does not carry over
        // between calls for the same row.
        ListableItem item = factory.create(getItem(position));

        // A null view means no recycled row is available; the layout is inflated once and its
        // holder cached in the tag so later calls skip the view lookups.
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
            holder = new ListableViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ListableViewHolder) view.getTag();
        }

        /*
         * Title is handled the same in all list views and should always be
         * visible
         */

        Spanned title = ViewUtils.formatPronouns(
                item.getTitle2(),
                item.getSubtitle(),
                holder.title.getTextSize()
        );

        holder.title.setText(title);

        /*
         * Bookmarks
         */
        if (item.isBookmarkable()) {
            // A fresh listener on each bind points at the current item, so a recycled row never
            // toggles the item it showed before.
            holder.bookmarked.setOnClickListener(new BookmarkClickListener(item));
            holder.bookmarked.setVisibility(View.VISIBLE);
            if (item.isBookmarked()) {
                // Picks one of two placeholder drawables by bookmark state; the click listener
                // swaps between the same two.
                imageLoader.displayPlaceholder(holder.bookmarked,
                        "drawable://2131231002");
            } else {
                imageLoader.displayPlaceholder(holder.bookmarked, "drawable://2131231001");
            }

        } else if (holder.bookmarked != null) {
            // INVISIBLE rather than GONE keeps the space, so row content stays aligned whether or
            // not the item can be bookmarked.
            holder.bookmarked.setVisibility(View.INVISIBLE);
        }

        if (holder.icon != null) {
            // The item decides icon visibility; the base class default is GONE.
            holder.icon.setVisibility(item.getIconVisibility());
        }

        /*
         * These fields are handled on a row by row basis and may be hidden or
         * shown
         */

        if (item.hasIcon()) {
            // Clearing the image and cancelling any pending load keeps a recycled row from
            // showing, or later receiving, the previous item's icon before the new URL is loaded.
            holder.icon.setImageBitmap(null);
            holder.icon.setImageDrawable(null);
            imageLoader.cancelDisplay(holder.icon);
            holder.icon.setVisibility(View.INVISIBLE);
            imageLoader.displayImageWithOptions(holder.icon, item.getIconUrl(),
                    imageOptions);
        }

        if (item.hasTimestamp()) {
            String timestamp = item.getTimestamp();
            UiHelper.setTextOrVisibility(holder.timestamp,
                    timestamp, timestamp, View.INVISIBLE);
        } else if (holder.timestamp != null) {
            // Without a value the field's text is blanked rather than hidden, so the row keeps its
            // layout.
            holder.timestamp.setText("");
        }

        if (item.hasFilesize()) {
            String filesize = item.getFilesize();
            UiHelper.setTextOrVisibility(holder.filesize,
                    filesize, filesize, View.INVISIBLE);
        } else if (holder.filesize != null) {
            holder.filesize.setText("");
        }

        if (item.hasSubhead()) {
            String subhead = item.getSubhead();
            UiHelper.setTextOrVisibility(holder.subhead,
                    subhead, subhead, View.INVISIBLE);
        } else if (holder.subhead != null) {
            holder.subhead.setText("");
        }

        if (holder.continuable != null) {
            // The continuable label is hidden on every row.
            holder.continuable.setVisibility(View.GONE);
        }

        // position
        if (item.isPlayer()) {
            // Ranks are one-based: list position 0 is passed as 1, which the default
            // formatPosition turns into "1".
            if (layoutId == R.layout.leaderboard_row_new) {

                // On the leaderboard layout only text carrying a font tag is parsed as HTML; a
                // plain rank is shown as is, in black.
                if (item.formatPosition(position + 1).contains("<font")) {
                    holder.position.setText(Html.fromHtml(item.formatPosition(position + 1)));
                } else {
                    holder.position.setText(item.formatPosition(position + 1));
                    holder.position.setTextColor(getContext().getResources().getColor(R.color.black, null));
                }

            } else {
                // Other layouts always parse the rank as HTML and draw it in white.
                holder.position.setText(Html.fromHtml(item.formatPosition(position + 1)));
                holder.position.setTextColor(getContext().getColor(R.color.white));
            }
        } else {
            if (holder.position != null) {
                // Non-player rows hide the rank but keep its space.
                holder.position.setVisibility(View.INVISIBLE);
            }
        }

        if (item.hasSecondSubhead()) {
            holder.secondSubhead.setText(item.getSecondSubhead());
        } else if (holder.secondSubhead != null) {
            // Rows without a second subhead remove the view with GONE, so it takes no space.
            holder.secondSubhead.setVisibility(View.GONE);
        }

        return view;
    }

    static class ListableViewHolder {

        @BindView(R.id.row_title_tv)
        public TextView title;

        @Nullable
        @BindView(R.id.row_icon_iv)
        public ImageView icon;

        @Nullable
        @BindView(R.id.row_bookmarked_iv)
        public ImageView bookmarked;

        @Nullable
        @BindView(R.id.row_subhead_tv)
        public TextView subhead;

        @Nullable
        @BindView(R.id.row_second_subhead_tv)
        public TextView secondSubhead;

        @Nullable
        @BindView(R.id.row_filesize_tv)
        public TextView filesize;

        @Nullable
        @BindView(R.id.row_timestamp_tv)
        public TextView timestamp;

        @Nullable
        @BindView(R.id.continuable)
        public TextView continuable;

        @Nullable
        @BindView(R.id.position_tv)
        public TextView position;

        public ListableViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the bookmark image when the user taps it and lets the item
     * toggle its bookmark.
     */
    private class BookmarkClickListener implements View.OnClickListener {

        ListableItem item = null;

        public BookmarkClickListener(ListableItem listableItem) {
            this.item = listableItem;
        }

        @Override
        public void onClick(View view) {

            // The image is swapped before onBookmarkToggled runs, so it shows the state after the
            // toggle: a bookmarked item gets the unbookmarked image.
            if (item.isBookmarked()) {
                imageLoader.displayPlaceholder((ImageView) view,
                        "drawable://2131231001");
            } else {
                imageLoader.displayPlaceholder((ImageView) view,
                        "drawable://2131231002");
            }

            item.onBookmarkToggled();

        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
