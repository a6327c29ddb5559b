/*
 * Menu item that opens an evaluation: the presentation's own evaluation URL when it has one, and
 * otherwise a survey sign-in screen for the account.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class EvaluationMenuItem 
	extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context ctxt) {
		return ctxt.getResources().getString(R.string.evaluation);
	}
	
	public OnClickListener getClickListener() {
		
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (presentation != null
                        && EventUtils.isNotEmpty(presentation.getEvalUrl())) {

					// The URL is passed through AccountLinkBuilder with the account and the
					// presentation, then opened with the item's dimmed flag.
					String url = new AccountLinkBuilder(account,
                            presentation.getEvalUrl(), presentation).build();
					ActivityNavigator.openLink(v.getContext(), url, dimmed);
				} else {
					// This branch is also taken when presentation is null, so the sign-in screen
					// is the default.
					ActivityNavigator.openSurveyMagnetSignin(v.getContext(), account);
				}
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconevaluation;
	}
}
