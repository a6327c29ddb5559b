/*
 * Reacts to selections in a ribbon spinner row and keeps the activity's selectedRibbons in step
 * with it. Choosing position 0 resets the row's card colour and button. Choosing any other
 * position swaps the previously held ribbon id for the new one. The button then becomes a remove
 * control that uses RibbonRemoveListener.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import com.velnevio.stsevents.R
import com.google.android.material.card.MaterialCardView

class RibbonSelectListener(
  private val ribbons: List<Ribbon>,
  position: Int,
  private val view: View,
  private val page: Page,
  private val activity: ProfileEditorActivity
) : AdapterView.OnItemSelectedListener {

  /**
   * Starts as the ribbon at the constructor position, so the first real selection removes that
   * ribbon's id before adding the new one.
   */
  private var selectedRibbon: Ribbon = ribbons[position]

  override fun onItemSelected(
    parent: AdapterView<*>,
    view: View?,
    position: Int,
    id: Long
  ) {
    // Position 0 is the prompt row: the card takes the page heading background colour, or 0 if
    // parsing fails.
    if (position == 0) {
      this.view
          .findViewById<MaterialCardView>(R.id.mcv)
          .setCardBackgroundColor(
              DefaultValues.parseColorOr(page.headingBgHexColor, 0))
      this.view
          .findViewById<ImageButton>(R.id.btn)
          .background = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_action_next_item, null)
      this.view
          .findViewById<ImageButton>(R.id.btn)
          .setOnClickListener(SpinnerClickListener(this.view))
      // The cast throws unless the spinner uses a RibbonAdapter.
      val adapter = parent.adapter as RibbonAdapter
      adapter.clear()
      adapter.addAll(ribbons)
      adapter.notifyDataSetChanged()
    } else {
      this.view
          .findViewById<MaterialCardView>(R.id.mcv)
          .setCardBackgroundColor(
              DefaultValues.parseColorOr(page.headingFgHexColor, 0))
      // Ids are stored as strings; for example, moving from idValue 5 to 8 removes "5" and adds
      // "8".
      activity.selectedRibbons.remove(selectedRibbon.idValue.toString())
      val ribbon = parent.getItemAtPosition(position) as Ribbon
      activity.selectedRibbons.add(ribbon.idValue.toString())
      selectedRibbon = ribbon
      this.view
          .findViewById<ImageButton>(R.id.btn)
          .background = ResourcesCompat.getDrawable(activity.resources, R.drawable.xicon, null)
      // The position is passed so that removing targets ribbons[position], which assumes the
      // spinner items line up with ribbons.
      this.view
          .findViewById<ImageButton>(R.id.btn)
          .setOnClickListener(
              RibbonRemoveListener(activity, ribbons, position, this.view))
    }
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {}
}
