/*
 * Binds GlanceActivity's four view fields to views found by id under a root view. unbind nulls
 * those fields and may be called only once per binding.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class GlanceActivity_ViewBinding implements Unbinder {
  private GlanceActivity target;

  public GlanceActivity_ViewBinding(final GlanceActivity target, final View source) {
    this.target = target;

    // The call throws if the id is missing or the view has the wrong type; the quoted string names
    // the field in that error.
    target.glanceView = Utils.findRequiredViewAsType(source, R.id.glance_view, "field 'glanceView'", GlanceView.class);
    target.dateRecycler = Utils.findRequiredViewAsType(source, R.id.glance_date_recycler, "field 'dateRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.spacer = Utils.findRequiredView(source, com.velnevio.stsevents.R.id.spacer, "field 'spacer'");
  }

  @Override
  public void unbind() {
    final GlanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.glanceView = null;
    target.dateRecycler = null;
    target.loading = null;
    target.spacer = null;
  }
}
