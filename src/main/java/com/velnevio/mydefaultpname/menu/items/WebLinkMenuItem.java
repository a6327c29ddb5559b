/*
 * Supplies one secondary menu entry: a label from the website string resource, an icon, a disabled
 * state tied to the account role, and a click listener. On a click, the listener builds a link
 * from the button's web link plus whichever of presenter, presentation or contact is set. It then
 * hands that link to ActivityNavigator, which opens it either outside the app or in the in-app web
 * view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class WebLinkMenuItem extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.website);
	}

	@Override
	public View.OnClickListener getClickListener() {
		// A new listener is built on each call, and it reads button, account and the three context
		// fields when clicked, not when created, so changes made to them before the tap are used.
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Role "7" gets the no-website toast even when a link exists, matching isDisabled.
				if (button == null || !EventUtils.hasText(button.getWebLink()) || "7".equals(account.getRole())) {
					 EventUtils.showToast(view.getContext(), view.getContext().getString(R.string.no_website_available));
				} else {	
					String url;
					
					// Only the first non-null of presenter, presentation and contact is used to
					// build the link, in that order.
					if (presenter != null) {
						url = new AccountLinkBuilder(account, button.getWebLink(), presenter).build();	
					} else if (presentation != null) {
						url = new AccountLinkBuilder(account, button.getWebLink(), presentation).build();						
					} else if (contact != null) {
						url = new AccountLinkBuilder(account, button.getWebLink(), contact).build();												
					} else {
						url = new AccountLinkBuilder(account, button.getWebLink()).build();
					}
					
					// External links go to openUrl; all others open through openDocument.
					if (button.isExternalLink()) {
						ActivityNavigator.openUrl(view.getContext(), url);
					} else {
						ActivityNavigator.openDocument(view.getContext(), url);
					}					
				}
			}
		};
	}

	@Override
	public boolean isDisabled() {
		// The constant is compared first, so a null role gives false instead of throwing.
		return "7".equals(account.getRole());
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconwebsite;
	}
}
