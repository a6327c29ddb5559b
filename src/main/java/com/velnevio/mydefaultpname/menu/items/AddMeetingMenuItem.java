/*
 * Secondary menu item labelled for adding a meeting with an exhibitor; a click shows a long toast
 * and does nothing else.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.stsevents.R;

public class AddMeetingMenuItem 
	extends SecondaryMenuItem {

	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.add_meeting_with_exhibitor);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(v.getContext(), "New Feature Coming Soon!", Toast.LENGTH_LONG)
					.show();
				// The ReportingException is only constructed, never thrown, so the click returns
				// normally after the toast.
				new ReportingException("Exhibitor Add Meeting used but no implementation");
			}
		};
		
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconaddmeeting;
	}
	
}
