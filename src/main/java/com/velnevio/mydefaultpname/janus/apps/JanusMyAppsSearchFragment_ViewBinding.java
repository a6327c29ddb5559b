/*
 * Connects JanusMyAppsSearchFragment's five view fields to views in its layout and clears them
 * again on unbind, after the base class handles the inherited bindings.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment_ViewBinding;
import com.velnevio.stsevents.R;

public class JanusMyAppsSearchFragment_ViewBinding extends
    DagBaseRecyclerFragment_ViewBinding {

  private JanusMyAppsSearchFragment fragment;

  public JanusMyAppsSearchFragment_ViewBinding(
      JanusMyAppsSearchFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so the layout must hold all five ids.
    fragment.collectionsRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.collections_recycler_list,
            "field 'collectionsRecyclerView'", RecyclerView.class);
    fragment.collections = Utils.findRequiredViewAsType(source,
        R.id.collections_tv, "field 'collections'", TextView.class);
    fragment.myEvents = Utils.findRequiredViewAsType(source,
        R.id.my_events_tv, "field 'myEvents'", TextView.class);
    fragment.collectionsHolder = Utils.findRequiredView(source,
        R.id.collections_holder, "field 'collectionsHolder'");
    fragment.myEventsHolder = Utils.findRequiredView(source,
        R.id.my_events_holder, "field 'myEventsHolder'");
  }

  @Override
  public void unbind() {
    JanusMyAppsSearchFragment fragment = this.fragment;
    // A second unbind finds the fragment reference already null and throws, so unbind must run at
    // most once per binding.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.collectionsRecyclerView = null;
    fragment.collections = null;
    fragment.myEvents = null;
    fragment.collectionsHolder = null;
    fragment.myEventsHolder = null;

    // Own fields are cleared before the base class unbinds its part.
    super.unbind();
  }
}
