/*
 * Looks up the loading indicator layout and the WebView of a LmsLoginActivity by id in the given
 * root view, assigns them to the activity's fields, and nulls both fields on unbind. Each view is
 * required and is cast to the class named in its lookup.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public final class LmsLoginActivity_ViewBinding implements Unbinder {
  private LmsLoginActivity target;

  public LmsLoginActivity_ViewBinding(LmsLoginActivity target, View source) {
    this.target = target;

    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.lms_login_webViewLoading, "field 'webViewLoading'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.lms_login_webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LmsLoginActivity target = this.target;
    // Calling unbind a second time throws here because this.target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLoading = null;
    target.webView = null;
  }
}
