/*
 * Binds the web view of a more-info row holder: the constructor looks up the optional bodyWebview
 * view in the source view and stores it in the target's webView field, which ButterKnife leaves
 * null when that view is absent.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class UniversalSearchExpandableListAdapter$MoreInfoItem_ViewBinding implements Unbinder {
	public UniversalSearchExpandableListAdapter$MoreInfoItem_ViewBinding(UniversalSearchExpandableListAdapter.MoreInfoItem target, View source) {
		target.webView = Utils.findOptionalViewAsType(source, R.id.bodyWebview, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
