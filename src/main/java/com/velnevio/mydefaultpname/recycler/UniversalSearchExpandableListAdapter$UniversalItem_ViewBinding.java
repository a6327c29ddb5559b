/*
 * Connects a UniversalSearchExpandableListAdapter.UniversalItem holder to the views of one
 * inflated row: the constructor looks up each view by id and stores it in the holder's fields, and
 * unbind sets those fields back to null. The lookups are optional, so a row layout without a given
 * id leaves that field null, and code using the holder must null-check any view the current layout
 * may not contain. unbind may run only once per binding.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference with a single
 * unbind call.
 */
public class UniversalSearchExpandableListAdapter$UniversalItem_ViewBinding implements Unbinder {
   /**
    * The holder being filled; unbind sets it to null, which is what marks the binding as cleared.
    */
   private UniversalSearchExpandableListAdapter.UniversalItem target;

   /**
    * Must be given the inflated row root, because the lookups search only its hierarchy.
    */
   public UniversalSearchExpandableListAdapter$UniversalItem_ViewBinding(UniversalSearchExpandableListAdapter.UniversalItem target, View view) {
      this.target = target;
      // Each optional lookup finds the id under the row view and casts it to the named class; the
      // quoted field description appears in the error ButterKnife raises when the view it finds is
      // of another type.
      target.title = Utils.findOptionalViewAsType(view, R.id.row_title_tv, "field 'title'", TextView.class);
      target.thumbnail = Utils.findOptionalViewAsType(view, R.id.row_icon_iv, "field 'thumbnail'", ImageView.class);
      target.bookmarked = Utils.findOptionalViewAsType(view, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
      target.subhead = Utils.findOptionalViewAsType(view, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
      target.secondSubhead = Utils.findOptionalViewAsType(view, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
      target.filesize = Utils.findOptionalViewAsType(view, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
      target.timestamp = Utils.findOptionalViewAsType(view, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
      target.continuable = Utils.findOptionalViewAsType(view, R.id.continuable, "field 'continuable'", TextView.class);
      // Despite its name, position holds the TextView from position_tv, not an adapter index.
      target.position = Utils.findOptionalViewAsType(view, R.id.position_tv, "field 'position'", TextView.class);
      target.compoundButton = Utils.findOptionalViewAsType(view, R.id.row_switch, "field 'compoundButton'", Switch.class);
      target.extra = Utils.findOptionalViewAsType(view, R.id.row_extra_tv, "field 'extra'", TextView.class);
      target.pretitle = Utils.findOptionalViewAsType(view, R.id.row_pretitle_tv, "field 'pretitle'", TextView.class);
      target.visited = Utils.findOptionalViewAsType(view, R.id.row_visited_iv, "field 'visited'", ImageView.class);
      target.badge1 = Utils.findOptionalViewAsType(view, R.id.badge1, "field 'badge1'", ImageView.class);
      target.badge2 = Utils.findOptionalViewAsType(view, R.id.badge2, "field 'badge2'", ImageView.class);
      target.badgeHolder = Utils.findOptionalViewAsType(view, R.id.badgeHolder, "field 'badgeHolder'", RelativeLayout.class);
      target.image = Utils.findOptionalViewAsType(view, R.id.row_image_iv, "field 'image'", ImageView.class);
      target.rowLikes = Utils.findOptionalViewAsType(view, R.id.row_likes, "field 'rowLikes'", TextView.class);
      target.rowLike = Utils.findOptionalViewAsType(view, R.id.row_like, "field 'rowLike'", TextView.class);
      target.rowLikeImage = Utils.findOptionalViewAsType(view, R.id.row_like_iv, "field 'rowLikeImage'", ImageView.class);
      target.rowComment = Utils.findOptionalViewAsType(view, R.id.row_comment, "field 'rowComment'", TextView.class);
      target.rowCommentImage = Utils.findOptionalViewAsType(view, R.id.row_comment_iv, "field 'rowCommentImage'", ImageView.class);
      target.rowShare = Utils.findOptionalViewAsType(view, R.id.row_share, "field 'rowShare'", TextView.class);
      target.rowShareImage = Utils.findOptionalViewAsType(view, R.id.row_share_iv, "field 'rowShareImage'", ImageView.class);
      // comment1 receives the commentsHolder LinearLayout, not a single comment view.
      target.comment1 = Utils.findOptionalViewAsType(view, R.id.commentsHolder, "field 'comment1'", LinearLayout.class);
      // These three use the view's own findViewById instead of the optional helper, so no field
      // description is attached; an absent id still leaves the field null.
      target.secondaryLayoutHolder = view.findViewById(R.id.secondary_layout_holder);
      target.appUserBlock = view.findViewById(R.id.feed_user_block);
      target.cell = view.findViewById(R.id.row_cell);
      target.webView = Utils.findOptionalViewAsType(view, R.id.bodyWebview, "field 'webView'", WebView.class);
      target.titlem = Utils.findOptionalViewAsType(view, R.id.moreInfoTitle, "field 'titlem'", TextView.class);
      target.arrowView = Utils.findOptionalViewAsType(view, R.id.arrow_iv, "field 'arrowView'", ImageView.class);
      target.webViewContainer = Utils.findOptionalViewAsType(view, R.id.webViewContainer, "field 'webViewContainer'", LinearLayout.class);
      // secondSubheadm receives the moreInfoColoredBar RelativeLayout, unlike secondSubhead, which
      // is a TextView.
      target.secondSubheadm = Utils.findOptionalViewAsType(view, R.id.moreInfoColoredBar, "field 'secondSubheadm'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      // Keeps the holder in a local so its fields can still be cleared after the target field is
      // set to null.
      UniversalSearchExpandableListAdapter.UniversalItem target = this.target;
      if (target == null) {
         // A second unbind finds target already null and fails here instead of silently doing
         // nothing.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Every field set in the constructor is reset, so the holder keeps no references to the
         // row's views after unbinding.
         target.title = null;
         target.thumbnail = null;
         target.bookmarked = null;
         target.subhead = null;
         target.secondSubhead = null;
         target.filesize = null;
         target.timestamp = null;
         target.continuable = null;
         target.position = null;
         target.compoundButton = null;
         target.extra = null;
         target.pretitle = null;
         target.visited = null;
         target.badge1 = null;
         target.badge2 = null;
         target.badgeHolder = null;
         target.image = null;
         target.rowLikes = null;
         target.rowLike = null;
         target.rowLikeImage = null;
         target.rowComment = null;
         target.rowCommentImage = null;
         target.rowShare = null;
         target.rowShareImage = null;
         target.comment1 = null;
         target.secondaryLayoutHolder = null;
         target.appUserBlock = null;
         target.cell = null;
         target.webView = null;
         target.titlem = null;
         target.arrowView = null;
         target.webViewContainer = null;
         target.secondSubheadm = null;
      }
   }
}
