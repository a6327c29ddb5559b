/*
 * Connects each view field of GdprActivity to the view with the matching id in the given root
 * view, and clears the fields again on unbind. Every lookup is required, so a layout missing any
 * of the twelve ids, or holding a view of another type, fails at construction rather than later.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class GdprActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses it to detect a second call.
   */
  private GdprActivity activity;

  public GdprActivity_ViewBinding(GdprActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    activity.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
    activity.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    activity.fullTextTitle = Utils.findRequiredViewAsType(source, R.id.full_text_title, "field 'fullTextTitle'", TextView.class);
    activity.fullText = Utils.findRequiredViewAsType(source, R.id.full_text, "field 'fullText'", WebView.class);
    activity.consentTitle = Utils.findRequiredViewAsType(source, R.id.consent_title, "field 'consentTitle'", TextView.class);
    activity.consentCheckbox = Utils.findRequiredViewAsType(source, R.id.consent_checkbox, "field 'consentCheckbox'", CheckBox.class);
    activity.consentText = Utils.findRequiredViewAsType(source, R.id.consent_text, "field 'consentText'", WebView.class);
    activity.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", EditText.class);
    activity.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // holder is kept as a plain View, so no type check applies to it.
    activity.holder = Utils.findRequiredView(source, R.id.holder, "field 'holder'");
  }

  @Override
  public void unbind() {
    GdprActivity activity = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.instructions = null;
    activity.summaryTitle = null;
    activity.summary = null;
    activity.fullTextTitle = null;
    activity.fullText = null;
    activity.consentTitle = null;
    activity.consentCheckbox = null;
    activity.consentText = null;
    activity.fullName = null;
    activity.submit = null;
    activity.holder = null;
  }
}
