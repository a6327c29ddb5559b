/*
 * Forwards clicks to the given fragment's toggleBookmarkFilter, passing the clicked view along.
 */
package com.velnevio.mydefaultpname.base;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
	
	final DagBaseRecyclerFragment fragment;

	BookmarkClickListener(DagBaseRecyclerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.toggleBookmarkFilter(v);
	}
	
}
