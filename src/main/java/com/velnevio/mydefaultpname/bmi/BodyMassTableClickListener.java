/*
 * Opens SingleImageActivity when the table button is tapped, passing a drawable URI string under
 * the uriExtra key for that screen to display.
 */
package com.velnevio.mydefaultpname.bmi;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SingleImageActivity;

class BodyMassTableClickListener implements View.OnClickListener {
  final BodyMassIndexActivity activity;

  BodyMassTableClickListener(BodyMassIndexActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Intent intent = new Intent(activity, SingleImageActivity.class);
    intent.putExtra("uriExtra", "drawable://2131230839");
    activity.startActivity(intent);
  }
}
