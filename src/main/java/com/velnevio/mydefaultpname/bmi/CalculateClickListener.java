/*
 * Validates input and runs a calculation when calculate is tapped. Both text fields must be
 * non-empty and parse as doubles, weight first and height second as calculate expects. On success
 * the value goes to showResult. On an empty field or a parse failure such as "abc", the result is
 * cleared and an invalid-numbers toast is shown.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.stsevents.R;

class CalculateClickListener implements View.OnClickListener {
  final BodyMassIndexActivity activity;

  CalculateClickListener(BodyMassIndexActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if ((activity.height.getText() != null && activity.height.getText().toString().length() > 0)
            && (activity.weight.getText() != null && activity.weight.getText().toString().length() > 0)) {
      try {
        final double bodyMassIndex = activity.calculator.calculate(Double.parseDouble(activity.weight.getText()
                .toString()), Double.parseDouble(activity.height.getText()
                .toString()));

        activity.showResult(bodyMassIndex);
      } catch (NumberFormatException nfe) {
        activity.clearResults();
        DefaultValues.showToast(activity, activity.getString(R.string.invalid_bmi_numbers));
      }
    } else {
      activity.clearResults();
      DefaultValues.showToast(activity, activity.getString(R.string.invalid_bmi_numbers));
    }
  }
}
