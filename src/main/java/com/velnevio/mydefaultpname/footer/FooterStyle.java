/*
 * Strategy for painting the footer and styling each radio button by its position in the row.
 */
package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

interface FooterStyle {
	
	public void paintFooter(View v);
	
	public void styleFirst(RadioButton rb);
	
	public void styleMiddle(RadioButton rb);
	
	public void styleLast(RadioButton rb);
	
	public void styleSingle(RadioButton rb);
}
