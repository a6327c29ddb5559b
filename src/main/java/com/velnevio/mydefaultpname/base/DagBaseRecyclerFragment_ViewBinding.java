/*
 * Binds DagBaseRecyclerFragment's views from the inflated root using ButterKnife's helpers and
 * clears them on unbind. recycler_list and loading are required and throw when absent. search_box
 * and bookmark_filter are type-checked but may be null, and default_search_layout is looked up
 * directly and may be null.
 */
package com.velnevio.mydefaultpname.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class DagBaseRecyclerFragment_ViewBinding implements Unbinder {
  private DagBaseRecyclerFragment target;

  public DagBaseRecyclerFragment_ViewBinding(DagBaseRecyclerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.filterText = Utils.findOptionalViewAsType(source, R.id.search_box, "field 'filterText'", EditText.class);
    target.bookmark = Utils.findOptionalViewAsType(source, R.id.bookmark_filter, "field 'bookmark'", ImageView.class);
    target.defaultSearchLayout = source.findViewById(R.id.default_search_layout);
  }

  @Override
  public void unbind() {
    DagBaseRecyclerFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.recyclerView = null;
    target.loading = null;
    target.filterText = null;
    target.bookmark = null;
    target.defaultSearchLayout = null;
  }
}
