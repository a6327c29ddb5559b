/*
 * Shows a yes/no confirmation when the bound view is long-pressed. Yes hands the activity to
 * ClearPagesListener, and no only dismisses the dialog.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.stsevents.R;

public final class ClearDrawingListener implements View.OnLongClickListener {
   public final SlideShowActivity activity;

   @Override
   public final boolean onLongClick(View view) {
      SlideShowActivity activity = this.activity;
      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      AlertDialog dialog = builder.create();
      dialog.setMessage("Clear drawing?");
      // Button -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
      dialog.setButton(-1, view.getContext().getString(R.string.yes), new ClearPagesListener(activity));
      dialog.setButton(-2, view.getContext().getString(R.string.no), DismissDialogListener.INSTANCE);
      dialog.show();
      // Returning true consumes the long press, so no click follows it.
      return true;
   }

   public ClearDrawingListener(SlideShowActivity activity) {
      this.activity = activity;
   }
}
