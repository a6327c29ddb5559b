/*
 * Butter Knife view binding for SlideQualityActivity. The constructor finds five required views in
 * the source view by id, checks each type, and stores them in the activity's fields. unbind clears
 * the same five fields.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class SlideQualityActivity_ViewBinding implements Unbinder {
  private SlideQualityActivity target;

  /**
   * Each lookup throws if its id is missing from the source view or has the wrong view type.
   */
  public SlideQualityActivity_ViewBinding(SlideQualityActivity target, View source) {
    this.target = target;

    target.slideQualityInstructions = Utils.findRequiredViewAsType(source, R.id.quality_txt, "field 'slideQualityInstructions'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    // The normal button binds to option1 and the high button to option2, which the activity labels
    // with labels 31 and 32.
    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.slideQualityImage = Utils.findRequiredViewAsType(source, R.id.slide_quality_iv, "field 'slideQualityImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideQualityActivity target = this.target;
    // The target is read and then cleared first, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideQualityInstructions = null;
    target.buttonHolder = null;
    target.option1 = null;
    target.option2 = null;
    target.slideQualityImage = null;
  }
}
