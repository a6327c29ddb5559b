/*
 * Runnable that marks the booth-number footer tab as selected by restyling that view on
 * BoothSearchActivity. It reads the activity's view fields directly, so it must run after those
 * views exist.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.stsevents.R;

class BoothNumberOrderFooterSelector implements Runnable {
	final BoothSearchActivity activity;
	
	BoothNumberOrderFooterSelector(BoothSearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void run() {
    	// Resets all footer tabs first, so that afterward only the booth-number tab is drawn as
    	// the selected one.
    	BoothSearchActivity.resetFooterStyles(this.activity);
    	activity.boothNumberOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
    	activity.boothNumberOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
    }
}
