/*
 * Supplies spinner rows for a list of ribbons, building a new row view on every call to getView or
 * getDropDownView. A ribbon whose title is exactly "title" acts as the prompt row, and every other
 * ribbon shows only its image. Glide loads each ribbon's image URL into the row's image view,
 * including for the prompt row.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import com.velnevio.stsevents.R

class RibbonAdapter(
  context: Context,
  private val resourceId: Int,
  private val Ribbon: List<Ribbon>,
  private val prompt: String
) : ArrayAdapter<Ribbon>(context, resourceId, Ribbon) {
  /**
   * Inflates each row from resourceId inside createView.
   */
  private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

  /**
   * Both casts throw if the row layout lacks R.id.textView or R.id.iv1.
   */
  private class ViewHolder(row: View?) {
    val textView = row?.findViewById<TextView>(R.id.textView) as TextView
    val imageView = row?.findViewById<ImageView>(R.id.iv1) as ImageView
  }

  override fun getCount(): Int {
    return Ribbon.size
  }

  override fun getItem(i: Int): Ribbon? {
    return Ribbon[i]
  }

  override fun getItemId(i: Int): Long {
    // The ribbon's idValue becomes the row id, so ids follow ribbon data rather than list
    // position.
    return Ribbon[i].idValue.toLong()
  }

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {
    // convertView is ignored, so no row view is recycled.
    return createView(position, parent, false)
  }

  override fun getDropDownView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View? {
    return createView(position, parent, true)
  }

  /**
   * isDrop is true only for the dropdown list, where it also hides the prompt text.
   */
  private fun createView(
    position: Int,
    parent: ViewGroup,
    isDrop: Boolean
  ): View {
    val view = inflater.inflate(resourceId, parent, false)
    val holder = ViewHolder(view)
    view.tag = holder
    // For example, a ribbon titled "title" shows the prompt in white on the closed spinner with no
    // image, and in the dropdown both views are gone.
    if (Ribbon[position].title == "title") {
      holder.imageView.visibility = View.GONE
      if (isDrop) {
        holder.textView.visibility = View.GONE
      }
      holder.textView.text = prompt
      holder.textView.setTextColor(Color.WHITE)
    } else {
      holder.imageView.visibility = View.VISIBLE
      // Non-prompt rows clear the text so only the image shows.
      holder.textView.text = ""
    }
    Glide.with(context)
        .load(Ribbon[position].imageUrlValue)
        .into(holder.imageView)
    return view
  }
}
