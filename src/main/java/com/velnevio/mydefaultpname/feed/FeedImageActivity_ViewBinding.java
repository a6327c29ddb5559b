/*
 * Binds FeedImageActivity's views and click handlers in the Butter Knife pattern. The constructor
 * looks up each required view in the source by id, stores it in the activity's package-visible
 * fields, and gives the save, email and text views debouncing listeners that call the matching
 * handler. It keeps its own references to those three views so unbind can detach the listeners
 * after the activity's fields are cleared. unbind may run only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class FeedImageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null here marks bindings that are already released.
   */
  private FeedImageActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields first and still needs these views
   * to remove their listeners.
   */
  private View saveView;
  private View emailView;
  private View textView;

  public FeedImageActivity_ViewBinding(final FeedImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming the field and handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // The debouncing listener ignores further clicks in quick succession, so a double tap calls
    // saveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'emailClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.textClicked();
      }
    });
    // These views are found and cast in one step; rootView is kept as a plain View with no cast.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.shareButtons = Utils.findRequiredViewAsType(source, R.id.share_buttons, "field 'shareButtons'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedImageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.email = null;
    target.text = null;
    target.image = null;
    target.progressBar = null;
    target.rootView = null;
    target.shareButtons = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    textView.setOnClickListener(null);
    textView = null;
  }
}
