package com.velnevio.mydefaultpname.booths;

import com.velnevio.stsevents.R;

/**
 * Runnable that marks the exhibitor-name footer tab as selected by restyling that view on
 * BoothSearchActivity. It uses the activity's view fields directly, so those views must already
 * exist.
 */
class NameOrderFooterSelector implements Runnable {
	final BoothSearchActivity activity;
	
	NameOrderFooterSelector(BoothSearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void run() {
    	// Resets every footer tab first, so only the exhibitor-name tab is left highlighted after
    	// this runs.
    	BoothSearchActivity.resetFooterStyles(this.activity);
    	activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
    	activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
    }
}
