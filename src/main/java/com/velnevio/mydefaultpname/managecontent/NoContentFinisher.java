/*
 * A Runnable that, each time it runs, shows a toast saying there is no content to delete and then
 * finishes the given search activity.
 */
package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

class NoContentFinisher implements Runnable {
	final SearchContentActivity activity;

	NoContentFinisher(SearchContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	    EventUtils.showToast(activity, activity.getString(R.string.no_content_to_delete));
	    activity.finish();	
	}
}
