/*
 * A click listener that ignores every click; the activity passed in is not kept.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	NoOpClickListener(BoothDisplayActivity boothDisplayActivity) {
	}

	@Override
	public void onClick(View v) {

	}
}
