/*
 * Menu entry with no screen of its own: a tap only reports the code "77" to the inherited menu
 * callback.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class CompletedTasksMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.completed_tasks);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // There is no fallback branch here, so menuCallback must be set before the item is
        // clicked.
        menuCallback.onResult("77");
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconcomplete;
  }

}
