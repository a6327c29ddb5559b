/*
 * Sets one fixed text color on every view it is applied to, casting each view to TextView and
 * ignoring the index.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Action;

public final class ColorTextAction implements Action {

  public final int color;

  public ColorTextAction(int color) {
    this.color = color;
  }

  @Override public final void apply(View view, int index) {
    ((TextView) view).setTextColor(color);
  }
}
