/*
 * Binds the activity's three view fields by resource id and can clear them again. findRequiredView
 * throws when a view is missing. unbind may run only once: a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class ContainerTileWallActivity_ViewBinding implements Unbinder {
  private ContainerTileWallActivity target;

  public ContainerTileWallActivity_ViewBinding(ContainerTileWallActivity target, View source) {
    this.target = target;

    target.brickwall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickwall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ContainerTileWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the check above.
    this.target = null;

    target.brickwall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
