/*
 * Wraps an existing URLSpan's address in a click handler that passes taps to
 * ActivityNavigator.openWebPage, so links in styled text open inside the app.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * A link in a text that opens in the app's web page screen instead of the browser.
 */
public class UrlClickSpan extends ClickableSpan {

	private final Context context;
	private final String url;

	public UrlClickSpan(Context context, URLSpan span) {
		this.context = context;
		// Only the address string is kept; the URLSpan itself is not held.
		this.url = span.getURL();
	}

	@Override
	public void onClick(View widget) {
		ActivityNavigator.openWebPage(context, url, true);
	}
}
