/*
 * Fills ShareInfoActivity's annotated view fields from a root view, and clears them again. The
 * constructor throws if either view is missing or of the wrong type. unbind nulls the fields and
 * the stored target, so a second call to unbind throws.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class ShareInfoActivity_ViewBinding implements Unbinder {
  private ShareInfoActivity target;

  public ShareInfoActivity_ViewBinding(ShareInfoActivity target, View source) {
    this.target = target;

    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.shareInfoImage = Utils.findRequiredViewAsType(source, R.id.share_info_iv, "field 'shareInfoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHolder = null;
    target.shareInfoImage = null;
  }
}
