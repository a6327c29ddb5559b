/*
 * Connects the by-date activity's footer container and radio group to their layout views after the
 * base bindings, and clears both again on unbind.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class PresentationBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PresentationBrowseByDateWithFilterActivity target;

  public PresentationBrowseByDateWithFilterActivity_ViewBinding(PresentationBrowseByDateWithFilterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views are required; if the layout lacks either id or the view has another type, binding
    // fails with an exception.
    target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PresentationBrowseByDateWithFilterActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterFooter = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
