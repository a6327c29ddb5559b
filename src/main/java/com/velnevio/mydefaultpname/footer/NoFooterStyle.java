package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Does no styling to the footer. This leaves it up to the
 * layout xml to set up the footer.
 */
class NoFooterStyle implements FooterStyle {

	@Override
	public void styleMiddle(RadioButton rb) {
	}

	@Override
	public void styleSingle(RadioButton rb) {
		
	}

	@Override
	public void styleFirst(RadioButton rb) {
		
	}

	@Override
	public void styleLast(RadioButton rb) {
		
	}

	@Override
	public void paintFooter(View v) {
	}

}
