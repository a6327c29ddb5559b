package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.view.View
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A click listener that adds a timestamp to the current Text Field when pressed.
 * @param activity The profile activity
 * @param editText The Edit Text to add the timestamp to
 */
class TimestampClickListener(
  val activity: LeadProfileActivity,
  val editText: EditText
) : View.OnClickListener {

  /**
   * Appends a localized stamp, such as "March 3rd 2024 at 4:05 PM PST", plus a newline.
   */
  override fun onClick(v: View?) {
    val editable = editText.text
    val currentDate = Calendar.getInstance().time

    // month in words
    val MONTH = SimpleDateFormat("MMMM", Locale.getDefault())

    // day of month
    val DAY = SimpleDateFormat("d", Locale.getDefault())

    // year
    val YEAR = SimpleDateFormat("yyyy", Locale.getDefault())

    // h:mm AM/PM
    val TIME = SimpleDateFormat("h:mm a", Locale.getDefault())

    // Uses the short standard-time name, even while daylight time is in effect.
    val currentTimezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    val day = DAY.format(currentDate)

    // The last digit picks the suffix, so 21 gives "st", 22 gives "nd" and 23 gives "rd".
    val lastDigit = day.toInt() % 10

    val convertedDay = day + when {
      // A day outside 1 to 31 is logged and gets no suffix, so the number is still shown.
      day.toInt() !in 1..31 -> {
        timber.log.Timber.d("illegal day of month: ${day.toInt()}")
        ""
      }

      // This check comes before the last-digit checks, so 11, 12 and 13 give "th" rather than
      // "st", "nd" or "rd".
      day.toInt() in 11..13 -> "th"
      lastDigit == 1 -> "st"
      lastDigit == 2 -> "nd"
      lastDigit == 3 -> "rd"
      else           -> "th"
    }

    val month = MONTH.format(currentDate)
    val year = YEAR.format(currentDate)
    val time = TIME.format(currentDate)

    editText.setText(
      if (!editable.trim().isEmpty()) {
        // there is existing text, add the timestamp on a new line
        // rather than just adding the string to the end
        "$editable\n$month $convertedDay $year at $time $currentTimezone\n"
      } else {
        // text is blank, just add the string
        "$month $convertedDay $year at $time $currentTimezone\n"
      }
    )
    editText.invalidate()
    // Puts the cursor at the end so typing continues after the new stamp.
    editText.setSelection(editText.text.length)
  }
}
