/*
 * Fills the view fields of FeedRecyclerViewAdapter.ViewHolder from one inflated row and later
 * clears them again. ButterKnife.bind in the holder's constructor reaches the constructor below,
 * which looks up each field's id inside the given root view. The holder is kept so that unbind can
 * null out the same fields. Every id is looked up as optional, so an id missing from the row
 * layout leaves that field null rather than failing. The adapter's hideView null check relies on
 * this.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class FeedRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is how a second unbind is
   * detected.
   */
  private FeedRecyclerViewAdapter.ViewHolder holder;

  public FeedRecyclerViewAdapter$ViewHolder_ViewBinding(FeedRecyclerViewAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Fields declared as plain View need no cast, so they use findViewById directly, which yields
    // null when the layout has no such id.
    holder.cell = source.findViewById(R.id.row_cell);
    holder.secondaryLayoutHolder = source.findViewById(R.id.secondary_layout_holder);
    // findOptionalViewAsType returns null when the id is absent. When a view is found but is not
    // of the given class, it fails and uses the quoted field description in its message.
    holder.title = Utils.findOptionalViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    holder.thumbnail = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'thumbnail'", ImageView.class);
    holder.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    holder.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    holder.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    holder.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    holder.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", ImageView.class);
    holder.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
    // The field is declared as Switch, so a layout that puts some other compound button under
    // row_switch fails here rather than at bind time.
    holder.compoundButton = Utils.findOptionalViewAsType(source, R.id.row_switch, "field 'compoundButton'", Switch.class);
    holder.extra = Utils.findOptionalViewAsType(source, R.id.row_extra_tv, "field 'extra'", TextView.class);
    holder.image = Utils.findOptionalViewAsType(source, R.id.row_image_iv, "field 'image'", ImageView.class);
    holder.rowLikes = Utils.findOptionalViewAsType(source, R.id.row_likes, "field 'rowLikes'", TextView.class);
    holder.rowLike = Utils.findOptionalViewAsType(source, R.id.row_like, "field 'rowLike'", TextView.class);
    holder.rowLikeImage = Utils.findOptionalViewAsType(source, R.id.row_like_iv, "field 'rowLikeImage'", ImageView.class);
    holder.rowComment = Utils.findOptionalViewAsType(source, R.id.row_comment, "field 'rowComment'", TextView.class);
    holder.rowCommentImage = Utils.findOptionalViewAsType(source, R.id.row_comment_iv, "field 'rowCommentImage'", ImageView.class);
    holder.rowShare = Utils.findOptionalViewAsType(source, R.id.row_share, "field 'rowShare'", TextView.class);
    holder.rowShareImage = Utils.findOptionalViewAsType(source, R.id.row_share_iv, "field 'rowShareImage'", ImageView.class);
    holder.commentsHolder = Utils.findOptionalViewAsType(source, R.id.commentsHolder, "field 'commentsHolder'", LinearLayout.class);
    holder.appUserBlock = source.findViewById(R.id.feed_user_block);
    holder.appUserCommentBlock = source.findViewById(R.id.app_user_comment_block);
    holder.heart = Utils.findOptionalViewAsType(source, R.id.ic_like, "field 'heart'", ImageView.class);
    holder.line = source.findViewById(R.id.line);
  }

  /**
   * Drops every view reference the constructor set, so the holder no longer points into a
   * discarded layout. A binding can be cleared only once.
   */
  @Override public void unbind() {
    FeedRecyclerViewAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder before the fields is what makes a repeated call hit the exception
    // above instead of silently succeeding.
    this.holder = null;

    holder.cell = null;
    holder.secondaryLayoutHolder = null;
    holder.title = null;
    holder.thumbnail = null;
    holder.bookmarked = null;
    holder.subhead = null;
    holder.filesize = null;
    holder.timestamp = null;
    holder.continuable = null;
    holder.position = null;
    holder.compoundButton = null;
    holder.extra = null;
    holder.image = null;
    holder.rowLikes = null;
    holder.rowLike = null;
    holder.rowLikeImage = null;
    holder.rowComment = null;
    holder.rowCommentImage = null;
    holder.rowShare = null;
    holder.rowShareImage = null;
    holder.commentsHolder = null;
    holder.appUserBlock = null;
    holder.appUserCommentBlock = null;
    holder.heart = null;
    holder.line = null;
  }
}
