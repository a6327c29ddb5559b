/*
 * Dialog button handler that closes whichever dialog it is attached to. Having no state, the
 * single INSTANCE serves every dialog.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int initialIndex = SlideShowActivity.INITIAL_INDEX;
      dialog.dismiss();
   }

   private DismissDialogListener() {
   }
}
