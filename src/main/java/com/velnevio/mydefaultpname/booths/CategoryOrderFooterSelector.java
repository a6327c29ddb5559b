package com.velnevio.mydefaultpname.booths;

import com.velnevio.stsevents.R;

/**
 * Runnable that marks the categories footer tab as selected by restyling that view on
 * BoothSearchActivity. It uses the activity's view fields directly, so those views must already
 * exist.
 */
class CategoryOrderFooterSelector implements Runnable {
	final BoothSearchActivity activity;
	
	CategoryOrderFooterSelector(BoothSearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void run() {
    	// Clears all footer highlights before marking the categories tab, so exactly one tab shows
    	// as selected.
    	BoothSearchActivity.resetFooterStyles(this.activity);
    	activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
    	activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
    }
}
