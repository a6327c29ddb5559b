/*
 * Butter Knife view binding for SingleImageActivity. The constructor finds the progress bar and
 * the image view in the source view by id, checks their types, and stores them in the activity's
 * fields. unbind sets the same two fields back to null.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class SingleImageActivity_ViewBinding implements Unbinder {
  private SingleImageActivity target;

  public SingleImageActivity_ViewBinding(SingleImageActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleImageActivity target = this.target;
    // The target is read and then cleared, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.image = null;
  }
}
