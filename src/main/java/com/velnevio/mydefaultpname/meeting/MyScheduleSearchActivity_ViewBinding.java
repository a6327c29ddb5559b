/*
 * Binds the activity's filter footer and radio group from the layout; each view is required, so a
 * missing view fails at bind time. unbind releases these views.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;
import com.velnevio.stsevents.R;

public class MyScheduleSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyScheduleSearchActivity activity;

  public MyScheduleSearchActivity_ViewBinding(MyScheduleSearchActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    activity.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MyScheduleSearchActivity target = activity;
    // A second call throws, and the fields are nulled before the base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.filterFooter = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
