/*
 * Binds a list of presenter records to list rows, inflating a fresh presenter_slide_cell row on
 * each getView call and never reusing the recycled view. Each row shows the presenter's photo,
 * name and organization, plus a button and an audio label. Their text and colors depend on the
 * Material the adapter was built with and on what the presenter has. Themed colors come from the
 * nav background and foreground strings in ConfigInfo, which Color.parseColor must accept or it
 * throws IllegalArgumentException.
 */
package com.velnevio.mydefaultpname.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dialogs.Material
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R

/**
 * Rows map one-to-one to dataSource entries by position, and material decides whether each button
 * describes slides or a handout.
 */
class PresenterAdapter(
  private val context: Context,
  private val dataSource: List<PresenterData>,
  private val configInfo: ConfigInfo,
  private val material: Material
) : BaseAdapter() {

  /**
   * Fetched once from the context's system service and used for every row.
   */
  private val inflater: LayoutInflater =
    context.getSystemService(
      Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

  override fun getCount() = dataSource.size

  override fun getItem(pos: Int) = dataSource[pos]

  /**
   * The id is just the position, so ids follow positions rather than items if the list order
   * changes.
   */
  override fun getItemId(pos: Int) = pos.toLong()

  /**
   * The lint check is suppressed because c, the recycled view, is ignored and each call inflates a
   * new row.
   */
  @SuppressLint("ViewHolder")
  override fun getView(pos: Int, c: View?, par: ViewGroup?): View {
    val rowView = inflater.inflate(R.layout.presenter_slide_cell, par, false)

    val speakerImageView = rowView.findViewById<View>(R.id.speaker_iv) as ImageView
    val speakerTextView = rowView.findViewById<View>(R.id.speaker_tv) as TextView
    val departmentTextView = rowView.findViewById<View>(R.id.org_tv) as TextView
    val viewSlidesButton = rowView.findViewById<View>(R.id.viewSlidesButton) as Button
    // The label starts hidden and becomes visible only in the slides branch for a presenter with
    // audio.
    val slideAudioTextView = (rowView.findViewById<View>(R.id.slide_audio_text) as TextView).apply {
      visibility = View.GONE
      // Match the text color and the icon's tint to the nav background color
      setTextColor(Color.parseColor(configInfo.navBgColor))
      // compoundDrawables[0] is the drawable on the text's left. mutate() means the tint does not
      // carry over to other views that share that drawable's state.
      compoundDrawables[0].mutate() // Make a copy of the icon
          .setTint( // Apply new color to the copy of the icon
              Color.parseColor(configInfo.navBgColor)
          )
    }

    val presenter = dataSource[pos]

    // Load avatar image
    val imageLoader = ImageLoaderFactory.forType(0)
    // With a photo name, the URL is the fixed base path plus that name. Without one, the image is
    // INVISIBLE, so the row keeps its space, unlike GONE.
    if (DefaultValues.isPresent(presenter.photo)) {
      imageLoader.displayPlaceholder(
          speakerImageView,
          "http://www.media-host.example/Uploads/speakers/photos/" +
              presenter.photo
      )
    } else {
      speakerImageView.visibility = View.INVISIBLE
    }

    // Load name
    speakerTextView.text = presenter.fulln

    // Load organization
    departmentTextView.text = presenter.org

    // Set Button
    when (material) {
      // With no slides, the button gets the no_slides text and a fixed resource color. With
      // slides, it gets the view text, the config's nav colors, and the audio label shown
      // according to hasAudio().
      Material.SLIDES ->
        if (!presenter.hasSlides()) {
          viewSlidesButton.isEnabled = true
          viewSlidesButton.text = context.getText(R.string.no_slides_button)
          ViewStyler.setRoundedBackground(
              viewSlidesButton,
              ContextCompat.getColor(context, R.color.no_slides_button_bg)
          )
        } else {
          viewSlidesButton.isEnabled = false
          viewSlidesButton.text =
            context.getText(R.string.view_slides_button)
          viewSlidesButton.setTextColor(
              Color.parseColor(configInfo.navFgColor)
          )
          ViewStyler.setRoundedBackground(
              viewSlidesButton,
              Color.parseColor(configInfo.navBgColor)
          )
          slideAudioTextView.visibility = View.GONE
          if (presenter.hasAudio()) {
            slideAudioTextView.visibility = View.VISIBLE
          } else {
            slideAudioTextView.visibility = View.GONE
          }
        }
      // A handoutVersion of 0 or below counts as having no handout. For example, 0 shows
      // no_handout_button and 1 shows view_handout_button.
      Material.HANDOUT ->
        if (presenter.handoutVersion <= 0) {
          viewSlidesButton.isEnabled = true
          viewSlidesButton.text = context.getText(R.string.no_handout_button)
          ViewStyler.setRoundedBackground(
              viewSlidesButton,
              ContextCompat.getColor(context, R.color.no_slides_button_bg)
          )
        } else {
          viewSlidesButton.isEnabled = false
          viewSlidesButton.text =
            context.getText(R.string.view_handout_button)
          viewSlidesButton.setTextColor(
              Color.parseColor(configInfo.navFgColor)
          )
          ViewStyler.setRoundedBackground(
              viewSlidesButton, Color.parseColor(configInfo.navBgColor)
          )
        }
    }

    // Clearing the transformation method drops any all-caps styling, so the button shows its
    // string as written.
    viewSlidesButton.transformationMethod = null
    // This sets the final enabled state and overrides whatever the Material branch set: the button
    // is enabled only when pos equals the list size.
    if (dataSource.size == pos) {
      viewSlidesButton.isEnabled = true
    } else {
      viewSlidesButton.isEnabled = false
    }

    return rowView
  }

}
