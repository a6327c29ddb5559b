/*
 * ButterKnife binding for PopupActivity: the constructor finds the title, message and OK TextViews
 * in the source view and assigns them to the activity's fields, and unbind clears all three.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  public PopupActivity_ViewBinding(PopupActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupActivity target = this.target;
    // Target is cleared on the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.ok = null;
  }
}
