/*
 * Handles a click on one tag cell: toggles its ID string in the adapter's selectedTags, emits the
 * numeric tag ID on clickSubject for the activity, and redraws the whole list.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.view.View
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag

class TagClickListener(
	private val adapter: LeadActionsAdapter,
	private val position: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val tag = adapter.items[position] as Tag
		if (adapter.selectedTags.contains(tag.tagID.toString())) {
			adapter.selectedTags.remove(tag.tagID.toString())
		} else {
			adapter.selectedTags.add(tag.tagID.toString())
		}
		adapter.clickSubject.onNext(tag.tagID)
		adapter.notifyDataSetChanged()
	}
}
