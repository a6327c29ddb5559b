/*
 * Tracks the checked state of one multi-select option. When the option is checked, the listener
 * records its index in the shared whichSelect list and tints the box; when it is unchecked, it
 * removes the index and restores the plain box drawable.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.stsevents.R

class SubpageCheckedListener(
  private val subpage: Subpage,
  private val whichSelect: MutableList<String>,
  private val index: Int,
  private val activity: ProfileEditorActivity
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      buttonView.buttonTintList =
          ColorStateList.valueOf(
              DefaultValues.parseColorOr(
                  subpage.borderHexColor, 0))
      // Indices are stored as strings, for example index 3 as "3".
      whichSelect.add(index.toString())
    } else {
      // Clears the tint before swapping in the white square drawable.
      buttonView.buttonTintList = null
      buttonView.buttonDrawable =
          ResourcesCompat.getDrawable(activity.resources, R.drawable.whitersquare, null)
      // Removes only the first matching entry.
      whichSelect.remove(index.toString())
    }
  }
}
