/*
 * Butter Knife view binding that runs the base binding, then finds the filter footer layout and
 * the filter radio group in the source view and assigns them to the activity's fields. unbind
 * clears those fields and then calls the base unbind.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class SessionBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private SessionBrowseByDateWithFilterActivity target;

  public SessionBrowseByDateWithFilterActivity_ViewBinding(SessionBrowseByDateWithFilterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the view ID is absent or the view
    // has a different type, so the layout must contain both views.
    target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SessionBrowseByDateWithFilterActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call is detected even if something
    // later fails.
    this.target = null;

    target.filterFooter = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
