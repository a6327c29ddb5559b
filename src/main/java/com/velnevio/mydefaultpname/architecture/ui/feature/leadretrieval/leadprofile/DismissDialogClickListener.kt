package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A generic click listener that dismisses the dialog passed to it
 * @param dialog The dialog to dismiss
 */
class DismissDialogClickListener(val dialog: AlertDialog) : View.OnClickListener {
  /**
   * Any view can trigger this; the view passed in is ignored.
   */
  override fun onClick(v: View) {
    dialog.dismiss()
  }
}
