package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.view.View
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag

class TagClickListener(
	private val adapter: LeadActionsAdapter,
	private val position: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val tag = adapter.items[position] as Tag
		// Ids are kept as strings here, while tagClicks carries the Int id, so the two must stay
		// matched.
		if (adapter.selectedTagIds.contains(tag.tagId.toString())) {
			adapter.selectedTagIds.remove(tag.tagId.toString())
		} else {
			adapter.selectedTagIds.add(tag.tagId.toString())
		}
		adapter.tagClicks.onNext(tag.tagId)
		// The whole list is redrawn so the selected state of the tag is shown.
		adapter.notifyDataSetChanged()
	}
}
