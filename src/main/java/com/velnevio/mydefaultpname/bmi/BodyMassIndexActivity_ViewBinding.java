/*
 * Binds the twelve annotated views of BodyMassIndexActivity by id in the constructor and sets them
 * back to null in unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which throws an exception naming the field when the view is missing from the layout or has
 * another type. A layout change therefore surfaces at bind time rather than as a later null field.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class BodyMassIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private BodyMassIndexActivity target;

  public BodyMassIndexActivity_ViewBinding(BodyMassIndexActivity target, View source) {
    this.target = target;

    // The quoted field description is what appears in the exception message when this view is
    // missing or mistyped.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weight'", EditText.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height_et, "field 'height'", EditText.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.results_tv, "field 'results'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.heightIcon = Utils.findRequiredViewAsType(source, R.id.height_iv, "field 'heightIcon'", ImageView.class);
    target.weightIcon = Utils.findRequiredViewAsType(source, R.id.weight_iv, "field 'weightIcon'", ImageView.class);
    target.heightText = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightText'", TextView.class);
    target.weightText = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightText'", TextView.class);
    target.bodyMassIndexLabel = Utils.findRequiredViewAsType(source, R.id.body_mass_index_tv, "field 'bodyMassIndexLabel'", TextView.class);
    target.calculateButton = Utils.findRequiredViewAsType(source, R.id.calculate_btn, "field 'calculateButton'", Button.class);
    target.bodyMassTable = Utils.findRequiredViewAsType(source, R.id.body_mass_table_btn, "field 'bodyMassTable'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BodyMassIndexActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.weight = null;
    target.height = null;
    target.results = null;
    target.baseView = null;
    target.heightIcon = null;
    target.weightIcon = null;
    target.heightText = null;
    target.weightText = null;
    target.bodyMassIndexLabel = null;
    target.calculateButton = null;
    target.bodyMassTable = null;
    target.scrollView = null;
  }
}
