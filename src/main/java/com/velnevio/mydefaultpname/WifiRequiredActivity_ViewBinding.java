/*
 * Fills the four view fields of a WifiRequiredActivity from a view hierarchy and clears them again
 * on unbind. Each lookup requires the id to exist with the expected type, so a missing or
 * mismatched view fails at bind time instead of leaving a null field.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class WifiRequiredActivity_ViewBinding implements Unbinder {
  private WifiRequiredActivity target;

  public WifiRequiredActivity_ViewBinding(WifiRequiredActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent; the field description names the field
    // in that error.
    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.wifiRequestImage = Utils.findRequiredViewAsType(source, R.id.wifi_request_iv, "field 'wifiRequestImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiRequiredActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared so this binding no longer references
    // the activity.
    this.target = null;

    target.option1 = null;
    target.option2 = null;
    target.buttonHolder = null;
    target.wifiRequestImage = null;
  }
}
