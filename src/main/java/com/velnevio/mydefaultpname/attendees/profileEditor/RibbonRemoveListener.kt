/*
 * Handles the remove button on a ribbon row. It takes the ribbon at the stored position out of the
 * activity's selected ribbon ids, then moves the row's spinner back to its first item.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.Spinner
import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import com.velnevio.stsevents.R

class RibbonRemoveListener(
  private val activity: ProfileEditorActivity,
  private val ribbons: List<Ribbon>,
  private val position: Int,
  private val view: View
) : View.OnClickListener {

  override fun onClick(v: View) {

    activity.selectedRibbons.remove(ribbons[position].idValue.toString())
    // This selection change reaches the spinner's item-selected listener.
    view.findViewById<Spinner>(R.id.sp).setSelection(0)
  }
}
