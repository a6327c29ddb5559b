/*
 * Connects the comment screen's view fields to the views under a given root and sends clicks on
 * the post view to postComment; unbind undoes all of it, once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class FeedNewCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FeedNewCommentActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View postView;

  /**
   * Each findRequired lookup throws when the id is missing from the root or the view has another
   * type, so the root must hold all nine bound views.
   */
  public FeedNewCommentActivity_ViewBinding(final FeedNewCommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.feed_comment_icon, "field 'commentIcon'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.feed_comment_text, "field 'commentText'", TextView.class);
    // The post view is fetched as a plain View because it fills both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'postComment'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    postView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postComment(clickedView);
      }
    });
    target.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", EditText.class);
    target.characterCountLayout = Utils.findRequiredViewAsType(source, R.id.character_count_layout, "field 'characterCountLayout'", LinearLayout.class);
    target.charsRemainingTV = Utils.findRequiredViewAsType(source, R.id.chars_remaining_textview, "field 'charsRemainingTV'", TextView.class);
    target.charsUsedTV = Utils.findRequiredViewAsType(source, R.id.chars_used_textview, "field 'charsUsedTV'", TextView.class);
    target.slashTV = Utils.findRequiredViewAsType(source, R.id.slash_textview, "field 'slashTV'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. Otherwise every bound field is nulled and the post
   * click listener is cleared.
   */
  @Override
  public void unbind() {
    FeedNewCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commentIcon = null;
    target.commentText = null;
    target.post = null;
    target.newComment = null;
    target.characterCountLayout = null;
    target.charsRemainingTV = null;
    target.charsUsedTV = null;
    target.slashTV = null;

    postView.setOnClickListener(null);
    postView = null;
  }
}
