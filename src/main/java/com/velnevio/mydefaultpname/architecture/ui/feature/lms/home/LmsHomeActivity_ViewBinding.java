/*
 * Binds three views from the root view passed to the constructor into fields of a LmsHomeActivity,
 * casting each to its widget class, and sets those fields back to null on unbind. The quoted field
 * text in each lookup is what ButterKnife's error message names when a view with that id is absent
 * or has the wrong type.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public final class LmsHomeActivity_ViewBinding implements Unbinder {
  private LmsHomeActivity target;

  public LmsHomeActivity_ViewBinding(LmsHomeActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lms_home_webViewLoading, "field 'progressbar'", LinearLayout.class);
    target.brickWall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickWall'", TableLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LmsHomeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once; clearing this.target before the fields is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.brickWall = null;
    target.scrollView = null;
  }
}
