/*
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed;
 * the private constructor leaves INSTANCE as the only instance.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int i = UserListActivity.INITIAL_PAGE;
    dialog.dismiss();
  }

  private DismissDialogListener() {}
}
