/*
 * Supplies rows to a RecyclerView in one of two modes chosen by the config's stickyHeaders flag.
 * In the plain mode, each entry of items becomes a type 1 row. In the header mode, a single
 * FeedData row (type 0) comes first, followed by one type 2 row per app user of that FeedData.
 * Every type inflates the same layout; the type only decides which views are hidden and which
 * binders run. Each binder gets bound(view) once when a holder is created and bind(item, view,
 * position) on every bind. Row clicks travel from ViewHolder.onClick to itemClickListener.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.stsevents.R;

import java.util.List;

/**
 * Adapts presupplied items, or feed data with its app users, to be used in a RecyclerView.
 * @param <T> The type of items in the list.
 */
class FeedRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    /**
     * Obtained once from the context's system service and reused for every row created.
     */
    private final LayoutInflater inflater;
    /**
     * Read only when showHeader is false, both for the count and for the item at each position.
     */
    private List<T> items;
    /**
     * Package-private so the ViewHolder can read it at click time; replacing it after construction
     * affects later clicks as well.
     */
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * A single layout serves all three view types, so it must contain, or tolerate the absence of,
     * every id the holder binds.
     */
    private int layoutId;

    /**
     * Every binder of type T is called with either a list item or the FeedData cast to T, so in
     * header mode these binders must accept a FeedData.
     */
    private ViewBinder<T, ? super TextView> titleBinder;
    private ViewBinder<T, ? super TextView> subheadBinder;
    private ViewBinder<T, ? super TextView> filesizeBinder;
    private ViewBinder<T, ? super TextView> timestampBinder;
    private ViewBinder<T, ? super ImageView> continuableBinder;
    private ViewBinder<T, ? super TextView> extraBinder;
    private final ViewBinder<T, ? super Switch> switchBinder;
    private ViewBinder<T, ? super ImageView> bookmarkedBinder;
    private final ViewBinder<T, ? super ImageView> thumbnailBinder;
    private ViewBinder<T, ? super ImageView> imageBinder;
    private ViewBinder<T, ? super TextView> rowLikesBinder;
    private ViewBinder<T, ? super TextView> rowLikeBinder;
    private ViewBinder<T, ? super ImageView> rowLikeImageBinder;
    private ViewBinder<T, ? super TextView> rowCommentBinder;
    private ViewBinder<T, ? super ImageView> rowCommentImageBinder;
    private ViewBinder<T, ? super TextView> rowShareBinder;
    private ViewBinder<T, ? super ImageView> rowShareImageBinder;
    private ViewBinder<T, ? super View> commentsHolderBinder;
    private ViewBinder<T, ? super View> cellBinder;
    private ViewBinder<T, ? super View> secondaryLayoutBinder;
    private ViewBinder<T, ? super View> appUserBlockBinder;
    /**
     * The only binder typed on AppUser; it is used solely for type 2 rows and touches only the
     * comment block view.
     */
    private ViewBinder<AppUser, ? super View> appUserCommentBinder;
    /**
     * Must be non-null when showHeader is set, because the count and both the header and user rows
     * read it on every call.
     */
    private FeedData feedData;
    /**
     * Fixed at construction; switching between the plain and header modes needs a new adapter.
     */
    private final boolean showHeader;

    /**
     * Copies every binder from the config as given, with no null checks; any binder a row type
     * calls must be set in the config, or binding that row throws. The config's slots are generic;
     * each is read into the field for the view it serves (see FeedRowConfigFactory's notes).
     */
    FeedRecyclerViewAdapter(Context context, RowBinderConfig<T> rowBinderConfig) {
        this.items = rowBinderConfig.items;
        this.titleBinder = rowBinderConfig.titleBinder;
        this.itemClickListener = rowBinderConfig.itemClickListener;
        this.layoutId = rowBinderConfig.rowLayout;
        this.bookmarkedBinder = rowBinderConfig.avatarBinder;
        this.thumbnailBinder = rowBinderConfig.thumbnailBinder;
        this.switchBinder = rowBinderConfig.switchBinder;
        // The cast holds because the layout inflater service returns a LayoutInflater.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.subheadBinder = rowBinderConfig.subtitleBinder;
        this.extraBinder = rowBinderConfig.headerTextBinder;
        this.continuableBinder = rowBinderConfig.logoBinder;
        this.filesizeBinder = rowBinderConfig.captionBinder;
        this.timestampBinder = rowBinderConfig.footerTextBinder;
        this.cellBinder = rowBinderConfig.dividerBinder;
        this.secondaryLayoutBinder = rowBinderConfig.spacerBinder;
        this.imageBinder = rowBinderConfig.badgeBinder;
        this.rowLikesBinder = rowBinderConfig.tagBinder;
        this.rowLikeBinder = rowBinderConfig.timeBinder;
        this.rowLikeImageBinder = rowBinderConfig.iconBinder;
        this.rowCommentBinder = rowBinderConfig.linkBinder;
        this.rowCommentImageBinder = rowBinderConfig.photoBinder;
        this.rowShareBinder = rowBinderConfig.countBinder;
        this.rowShareImageBinder = rowBinderConfig.overlayBinder;
        this.commentsHolderBinder = rowBinderConfig.containerBinder;
        this.appUserBlockBinder = rowBinderConfig.extraBinder;
        this.appUserCommentBinder = rowBinderConfig.userBinder;
        this.showHeader = rowBinderConfig.stickyHeaders;
        this.feedData = rowBinderConfig.feedData;
    }

    /**
     * Redraws every row, after an item changed in place (a like toggled).
     */
    void refresh() {
        // RecyclerView queries getItemCount again after this call, so app users added to feedData
        // since the last layout are picked up too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 3 app users, the count is 4, where position 0 is the feed row and
        // positions 1 to 3 are the users; items is ignored here.
        if (showHeader) {
            return feedData.getAllAppUsers().size() + 1;
        } else {
            // items must be non-null in this mode; an empty list yields an empty RecyclerView.
            return items.size();
        }
    }

    // 0: the feed data row, 2: one row per app user, 1: a plain list item
    @Override
    public int getItemViewType(int position) {
        if (showHeader) {
            if (position == 0) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // viewType comes from the holder as created, and RecyclerView reuses holders only within
        // the same type, so the branch always matches the inflated setup.
        if (holder.getViewType() == 2) {
            // Position minus one maps rows to app users; position 1 is user index 0, because
            // position 0 is the feed row.
            AppUser appUser = feedData.getAllAppUsers().get(position - 1);

            // These views exist in the shared layout but have no data for a user row. They are
            // hidden on each bind, and hideView skips any that the layout does not contain.
            hideView(holder.title);
            hideView(holder.secondaryLayoutHolder);
            hideView(holder.timestamp);
            hideView(holder.image);
            hideView(holder.rowLikes);
            hideView(holder.thumbnail);
            hideView(holder.heart);
            hideView(holder.line);

            // Unlike the other branches, this passes the bind position rather than
            // getAdapterPosition().
            appUserCommentBinder.bind(appUser, holder.appUserCommentBlock, position);
        } else if (holder.getViewType() == 0) {
            // The casts to T are unchecked under erasure, so a binder that cannot handle a
            // FeedData fails inside its own bind call rather than here.
            FeedData item = this.feedData;
            // This branch calls every T-typed binder except commentsHolderBinder, in the order
            // listed; binders that target the same view run one after another.
            cellBinder.bind((T) item, holder.title, holder.getAdapterPosition());
            secondaryLayoutBinder.bind((T) item, holder.secondaryLayoutHolder, holder.getAdapterPosition());
            titleBinder.bind((T) item, holder.title, holder.getAdapterPosition());
            bookmarkedBinder.bind((T) item, holder.bookmarked, holder.getAdapterPosition());
            thumbnailBinder.bind((T) item, holder.thumbnail, holder.getAdapterPosition());
            switchBinder.bind((T) item, holder.compoundButton, holder.getAdapterPosition());
            subheadBinder.bind((T) item, holder.subhead, holder.getAdapterPosition());
            filesizeBinder.bind((T) item, holder.filesize, holder.getAdapterPosition());
            extraBinder.bind((T) item, holder.extra, holder.getAdapterPosition());
            continuableBinder.bind((T) item, holder.continuable, holder.getAdapterPosition());
            timestampBinder.bind((T) item, holder.timestamp, holder.getAdapterPosition());
            imageBinder.bind((T) item, holder.image, holder.getAdapterPosition());
            rowLikesBinder.bind((T) item, holder.rowLikes, holder.getAdapterPosition());
            rowLikeBinder.bind((T) item, holder.rowLike, holder.getAdapterPosition());
            rowLikeImageBinder.bind((T) item, holder.rowLikeImage, holder.getAdapterPosition());
            rowShareBinder.bind((T) item, holder.rowShare, holder.getAdapterPosition());
            rowShareImageBinder.bind((T) item, holder.rowShareImage, holder.getAdapterPosition());
            rowCommentBinder.bind((T) item, holder.rowComment, holder.getAdapterPosition());
            rowCommentImageBinder.bind((T) item, holder.rowCommentImage, holder.getAdapterPosition());
            appUserBlockBinder.bind((T) item, holder.appUserBlock, holder.getAdapterPosition());
        } else {
            // position indexes items directly, since plain mode has no header row to offset.
            T item = items.get(position);
            // getAdapterPosition() can differ from the bind position, and returns
            // RecyclerView.NO_POSITION (-1) while an update is pending, so binders should not use
            // it to index items.
            cellBinder.bind(item, holder.cell, holder.getAdapterPosition());
            secondaryLayoutBinder.bind(item, holder.secondaryLayoutHolder, holder.getAdapterPosition());
            titleBinder.bind(item, holder.title, holder.getAdapterPosition());
            bookmarkedBinder.bind(item, holder.bookmarked, holder.getAdapterPosition());
            thumbnailBinder.bind(item, holder.thumbnail, holder.getAdapterPosition());
            switchBinder.bind(item, holder.compoundButton, holder.getAdapterPosition());
            subheadBinder.bind(item, holder.subhead, holder.getAdapterPosition());
            filesizeBinder.bind(item, holder.filesize, holder.getAdapterPosition());
            extraBinder.bind(item, holder.extra, holder.getAdapterPosition());
            continuableBinder.bind(item, holder.continuable, holder.getAdapterPosition());
            timestampBinder.bind(item, holder.timestamp, holder.getAdapterPosition());
            imageBinder.bind(item, holder.image, holder.getAdapterPosition());
            rowLikesBinder.bind(item, holder.rowLikes, holder.getAdapterPosition());
            rowLikeBinder.bind(item, holder.rowLike, holder.getAdapterPosition());
            rowLikeImageBinder.bind(item, holder.rowLikeImage, holder.getAdapterPosition());
            rowShareBinder.bind(item, holder.rowShare, holder.getAdapterPosition());
            rowShareImageBinder.bind(item, holder.rowShareImage, holder.getAdapterPosition());
            rowCommentBinder.bind(item, holder.rowComment, holder.getAdapterPosition());
            rowCommentImageBinder.bind(item, holder.rowCommentImage, holder.getAdapterPosition());
            commentsHolderBinder.bind(item, holder.commentsHolder, holder.getAdapterPosition());
            appUserBlockBinder.bind(item, holder.appUserBlock, holder.getAdapterPosition());
        }
    }

    /**
     * A null check covers views the layout does not contain. GONE, unlike INVISIBLE, also removes
     * the view's space from the layout.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;

        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row to
        // the parent itself.
        if (viewType == 2) {
            View view = inflater.inflate(
                    layoutId,
                    parent,
                    false
            );

            viewHolder = new ViewHolder(view, this, 2);

            // User rows call only this binder's bound; the T-typed binders never see a type 2
            // holder.
            appUserCommentBinder.bound(viewHolder.appUserCommentBlock);
        } else if (viewType == 0) {
            View view = inflater.inflate(
                    layoutId,
                    parent,
                    false
            );

            viewHolder = new ViewHolder(view, this, 0);

            // The bookmarked, switch, filesize, extra and continuable binders are not given bound
            // here or in the type 1 branch, although their bind runs for both types.
            cellBinder.bound(viewHolder.cell);
            secondaryLayoutBinder.bound(viewHolder.secondaryLayoutHolder);
            titleBinder.bound(viewHolder.title);
            subheadBinder.bound(viewHolder.subhead);
            thumbnailBinder.bound(viewHolder.thumbnail);
            timestampBinder.bound(viewHolder.timestamp);
            imageBinder.bound(viewHolder.image);
            rowLikesBinder.bound(viewHolder.rowLikes);
            rowLikeBinder.bound(viewHolder.rowLike);
            rowLikeImageBinder.bound(viewHolder.rowLikeImage);
            rowCommentBinder.bound(viewHolder.rowComment);
            rowCommentImageBinder.bound(viewHolder.rowCommentImage);
            rowShareBinder.bound(viewHolder.rowShare);
            rowShareImageBinder.bound(viewHolder.rowShareImage);
            appUserBlockBinder.bound(viewHolder.appUserBlock);
        } else {
            View view = inflater.inflate(
                    layoutId,
                    parent,
                    false
            );

            viewHolder = new ViewHolder(view, this, 1);

            // Same setup as the feed row, with the addition of commentsHolderBinder, which is the
            // only branch that uses it.
            cellBinder.bound(viewHolder.cell);
            secondaryLayoutBinder.bound(viewHolder.secondaryLayoutHolder);
            titleBinder.bound(viewHolder.title);
            subheadBinder.bound(viewHolder.subhead);
            thumbnailBinder.bound(viewHolder.thumbnail);
            timestampBinder.bound(viewHolder.timestamp);
            imageBinder.bound(viewHolder.image);
            rowLikesBinder.bound(viewHolder.rowLikes);
            rowLikeBinder.bound(viewHolder.rowLike);
            rowLikeImageBinder.bound(viewHolder.rowLikeImage);
            rowCommentBinder.bound(viewHolder.rowComment);
            rowCommentImageBinder.bound(viewHolder.rowCommentImage);
            rowShareBinder.bound(viewHolder.rowShare);
            rowShareImageBinder.bound(viewHolder.rowShareImage);
            commentsHolderBinder.bound(viewHolder.commentsHolder);
            appUserBlockBinder.bound(viewHolder.appUserBlock);
        }

        return viewHolder;
    }

    /**
     * Holds one inflated row's views together with the view type it was created for. ButterKnife
     * fills the annotated fields through the matching _ViewBinding class, where every lookup is
     * optional, so any of these fields may be null for a given layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.feed_user_block)
        View appUserBlock;
        @BindView(R.id.app_user_comment_block)
        View appUserCommentBlock;
        @BindView(R.id.row_cell)
        View cell;
        @BindView(R.id.secondary_layout_holder)
        View secondaryLayoutHolder;
        @BindView(R.id.row_title_tv)
        TextView title;
        @BindView(R.id.row_icon_iv)
        ImageView thumbnail;
        @BindView(R.id.row_bookmarked_iv)
        ImageView bookmarked;
        @BindView(R.id.row_subhead_tv)
        TextView subhead;
        @BindView(R.id.row_filesize_tv)
        TextView filesize;
        @BindView(R.id.row_timestamp_tv)
        TextView timestamp;
        @BindView(R.id.continuable)
        ImageView continuable;
        @BindView(R.id.position_tv)
        TextView position;
        @BindView(R.id.row_switch)
        Switch compoundButton;
        @BindView(R.id.ic_like)
        ImageView heart;
        @BindView(R.id.row_extra_tv)
        TextView extra;
        @BindView(R.id.row_image_iv)
        ImageView image;
        @BindView(R.id.row_likes)
        TextView rowLikes;
        @BindView(R.id.row_like)
        TextView rowLike;
        @BindView(R.id.row_like_iv)
        ImageView rowLikeImage;
        @BindView(R.id.row_comment)
        TextView rowComment;
        @BindView(R.id.row_comment_iv)
        ImageView rowCommentImage;
        @BindView(R.id.row_share)
        TextView rowShare;
        @BindView(R.id.row_share_iv)
        ImageView rowShareImage;
        @BindView(R.id.commentsHolder)
        LinearLayout commentsHolder;
        @BindView(R.id.line)
        View line;

        /**
         * A raw reference, used only to reach itemClickListener when the row is clicked.
         */
        final FeedRecyclerViewAdapter adapter;

        /**
         * Stored at creation so that onBindViewHolder branches on the type the views were set up
         * for.
         */
        private final int viewType;

        ViewHolder(View view, FeedRecyclerViewAdapter adapter, int viewType) {
            super(view);
            this.adapter = adapter;
            this.viewType = viewType;
            // Runs after super(view) so itemView is set, and before any bound() call, which reads
            // the fields this fills.
            ButterKnife.bind(this, view);
            // The whole row is the click target; clicks on child views that consume them do not
            // reach this listener.
            view.setOnClickListener(this);
        }

        int getViewType() {
            return viewType;
        }

        @Override
        public void onClick(View v) {
            // No AdapterView exists here, so the parent argument is always null. The position
            // comes from getAdapterPosition(), and itemClickListener must be set before any click
            // or this throws.
            adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
        }
    }
}
