package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * A runnable that shows the keyboard for a particular edit text
 * @param activity The profile activity
 * @param editText The edit field to focus on
 */
class ShowKeyboardRunnable(val activity: LeadProfileActivity, val editText: EditText) : Runnable {
  override fun run() {
    // Requests the keyboard only as an implicit show, so the system may decline it if the field is
    // not focused.
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
  }
}
