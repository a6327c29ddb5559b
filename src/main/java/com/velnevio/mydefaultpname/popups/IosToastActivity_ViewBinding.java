/*
 * ButterKnife binding for IosToastActivity: the constructor finds the message TextView and the
 * background CardView in the source view and assigns them to the activity's fields, and unbind
 * clears both.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class IosToastActivity_ViewBinding implements Unbinder {
  private IosToastActivity target;

  public IosToastActivity_ViewBinding(IosToastActivity target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.toastBg = Utils.findRequiredViewAsType(source, R.id.toastBackground, "field 'toastBg'", CardView.class);
  }

  @Override
  public void unbind() {
    IosToastActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.toastBg = null;
  }
}
