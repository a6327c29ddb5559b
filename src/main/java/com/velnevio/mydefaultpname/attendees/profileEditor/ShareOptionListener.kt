/*
 * Turns a share-option spinner choice into a string flag stored on ProfileEditorActivity, choosing
 * which flag to set from the key.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.AdapterView

internal class ShareOptionListener(private val key: String) : AdapterView.OnItemSelectedListener {
  override fun onItemSelected(
      adapterView: AdapterView<*>?,
      view: View?,
      position: Int,
      id: Long
  ) {
    // A key with no matching branch changes nothing.
    when (key) {
      "shareFavesWithAttendeees" ->
        when (position) {
          // Position 0 clears the flag to an empty string, 1 sets "1" and 2 sets "0"; any other
          // position keeps the previous value.
          0 -> ProfileEditorActivity.shareFavFlag = ""
          1 -> ProfileEditorActivity.shareFavFlag = "1"
          2 -> ProfileEditorActivity.shareFavFlag = "0"
          else -> {
          }
        }
      "shareInfoWithExhibitors" ->
        when (position) {
          0 -> ProfileEditorActivity.shareCompaniesFlag = ""
          1 -> ProfileEditorActivity.shareCompaniesFlag = "1"
          2 -> ProfileEditorActivity.shareCompaniesFlag = "0"
          else -> {
          }
        }
      "shareInfoWithAttendees" ->
        when (position) {
          0 -> ProfileEditorActivity.shareFlag = ""
          1 -> ProfileEditorActivity.shareFlag = "1"
          2 -> ProfileEditorActivity.shareFlag = "0"
          else -> {
          }
        }
    }
  }

  override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
