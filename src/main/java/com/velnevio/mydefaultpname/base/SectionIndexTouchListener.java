/*
 * Handles touches on side-index labels by finding the touched label among the adapter's sections
 * and scrolling the list to that section's first position.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

class SectionIndexTouchListener implements View.OnTouchListener {
	
	final BaseSearchActivity searchActivity;

	SectionIndexTouchListener(BaseSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The touched view must be a TextView; any other view type fails this cast.
		String label = ((TextView) v).getText().toString();
		BaseSearchActivity activity = searchActivity;
		SectionIndexer indexer = (SectionIndexer) activity.getDataAdapter();
		String[] sections = (String[]) indexer.getSections();
		
		// Every section equal to the label triggers setSelection, so with duplicate labels the
		// last match wins.
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].equals(label)) {
				BaseSearchActivity base = activity;
				SectionIndexer sections1 = (SectionIndexer) base.getDataAdapter();
				int position = sections1.getPositionForSection(i);
				base.getListView().setSelection(position);
			}
		}

		// Every touch event is consumed, including moves, so each one repeats the lookup.
		return true;
	}
	
}
