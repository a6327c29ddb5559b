/*
 * Butter Knife view binding for a list row holder: the constructor looks up each row view in the
 * inflated layout and stores it on the holder, and unbind clears those fields again. Only the
 * title is required; the other views may be absent from a given row layout and then stay null.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class ESListableAdapter$ListableViewHolder_ViewBinding implements Unbinder {
  private ESListableAdapter.ListableViewHolder target;

  @UiThread
  public ESListableAdapter$ListableViewHolder_ViewBinding(ESListableAdapter.ListableViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the title view is missing, so every row layout used with
    // this holder must contain it.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    // Optional lookups leave the field null when the layout lacks that id, which is why the
    // adapter checks several of these views for null before use.
    target.icon = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'icon'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", TextView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESListableAdapter.ListableViewHolder target = this.target;
    // A second unbind call throws here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used, so the check above catches a repeated
    // call.
    this.target = null;

    target.title = null;
    target.icon = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
  }
}
