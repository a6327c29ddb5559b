package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.recyclerview.widget.GridLayoutManager
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsAdapter
import kotlin.math.roundToInt

/**
 * Class that handles the spacing and size of items in the grid section of the recycler view
 * @property adapter An instance of the recycler view adapter
 */
internal class ProfileSpanSizeLookup(private val adapter: LeadActionsAdapter) : GridLayoutManager.SpanSizeLookup() {
  /**
   * Non-tag items get 100, so this expects the grid to have 100 spans and makes them fill a full
   * row.
   */
  override fun getSpanSize(position: Int): Int {
    val item = adapter.items[position]
    if (item !is Tag) {
      return 100
    }

    val length = item.tagText.length
    return when {
      // The longest check comes first, so tags over 30 characters are capped at 90 spans; 25
      // characters gives about 70.
      length > 30 -> 90
      length < 2  -> 16
      length > 25 -> (length * 2.6).roundToInt()
      // Short tags get a larger width per character, so 4 characters gives 22 spans while 12 gives
      // 38.
      length < 5  -> (length * 5.5).roundToInt()
      length < 8  -> (length * 3.6).roundToInt()
      length < 13 -> (length * 3.2).roundToInt()
      else        -> (length * 2.8).roundToInt()
    }
  }
}
