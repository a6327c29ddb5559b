/*
 * Fills FeedSearchActivity's four view fields from the inflated layout after the base binding
 * handles its own, and clears them again on unbind.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class FeedSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private FeedSearchActivity target;

  public FeedSearchActivity_ViewBinding(FeedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type, naming the field
    // from the description string.
    target.dateFilter = Utils.findRequiredViewAsType(source, R.id.date_filter, "field 'dateFilter'", RelativeLayout.class);
    target.dateFilterRadioGroup = Utils.findRequiredViewAsType(source, R.id.date_filter_group, "field 'dateFilterRadioGroup'", RadioGroup.class);
    target.stickyBanner = Utils.findRequiredViewAsType(source, R.id.sticky_banner_iv, "field 'stickyBanner'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedSearchActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateFilter = null;
    target.dateFilterRadioGroup = null;
    target.stickyBanner = null;
    target.recyclerView = null;

    // The subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
