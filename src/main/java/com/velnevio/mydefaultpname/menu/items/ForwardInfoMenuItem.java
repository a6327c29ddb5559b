/*
 * Menu entry that forwards item information by email or reports to the menu callback.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class ForwardInfoMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context c) {
		return c.getResources().getString(R.string.forward_info);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A set contact sends an HTML email whose recipients, subject, body and attachment
				// all come from shareable, so shareable must be set as well. Without a contact,
				// the code "37" goes to menuCallback if one is registered, and nothing else
				// happens.
				if (contact != null) {
					ShareUtils.sendHtmlEmail(v.getContext(),
							shareable.getEmailsTo(),
							shareable.getEmailSubject(),
							shareable.getEmailBody(),
							shareable.getShareFile());
				} else {
					if (menuCallback != null) {
						menuCallback.onResult("37");
					}
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconforward;
	}
}
