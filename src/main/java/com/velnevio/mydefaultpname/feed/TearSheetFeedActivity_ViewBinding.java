/*
 * Connects TearSheetFeedActivity's fields and clicks to views under a layout root. The toolbar,
 * camera picture and caption are optional. The save and cancel views must exist, and they get
 * debounced click listeners that call postData and cancelPost. unbind clears the fields and both
 * listeners, and it may run only once.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public final class TearSheetFeedActivity_ViewBinding implements Unbinder {
  private TearSheetFeedActivity target;

  private View saveView;

  private View cancelView;

  public TearSheetFeedActivity_ViewBinding(final TearSheetFeedActivity target, View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the id is absent, while a required lookup
    // throws, naming the quoted field or method in the message.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'postData'");
    target.saveButton = Utils.castView(view, R.id.tv_save, "field 'saveButton'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postData();
      }
    });
    target.cameraPicture = Utils.findOptionalViewAsType(source, R.id.camera_picture, "field 'cameraPicture'", ImageView.class);
    target.newCaption = Utils.findOptionalViewAsType(source, R.id.caption, "field 'newCaption'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelPost'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPost();
      }
    });
  }

  @Override
  public void unbind() {
    TearSheetFeedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.saveButton = null;
    target.cameraPicture = null;
    target.newCaption = null;

    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
