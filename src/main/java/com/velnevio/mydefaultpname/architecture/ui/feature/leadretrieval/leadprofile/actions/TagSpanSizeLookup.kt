/*
 * Gives each grid cell a width out of 100 spans: non-tag items take the whole row, and tags get a
 * width scaled by text length.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import androidx.recyclerview.widget.GridLayoutManager
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import kotlin.math.roundToInt

class TagSpanSizeLookup(val adapter: LeadActionsAdapter): GridLayoutManager.SpanSizeLookup() {
	override fun getSpanSize(i: Int): Int {
		val data = adapter.items[i]
		if (data !is Tag) {
			return 100
		}
		val length = data.tagText.length

		// Span width out of 100 columns, scaled by the tag text length
		return when {
			length > 30 -> 90
			length < 2 -> 16
			// Checks run in order, e.g. length 10 gives round(32.0) = 32 spans and length 28 gives
			// round(72.8) = 73.
			length > 25 -> (2.6 * length).roundToInt()
			length < 5 -> (5.5 * length).roundToInt()
			length < 8 -> (3.8 * length).roundToInt()
			length < 13 -> (3.2 * length).roundToInt()
			else -> (2.9 * length).roundToInt()
		}
	}
}
