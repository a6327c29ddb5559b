/*
 * ButterKnife binding for LeadSettingsActivity. The constructor looks up eight views and writes
 * them into the activity's fields: a progress bar, plus the layouts and radio buttons of the
 * licence and scan mode switches. unbind() nulls them again. Nothing here attaches listeners, so
 * only fields need clearing, and unbind() may run just once.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead retrieval settings screen's views by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadSettingsActivity_ViewBinding implements Unbinder {
  private LeadSettingsActivity target;

  /**
   * Lookups run in order, and a missing or wrongly typed view throws at that point, so the fields
   * assigned before it stay set.
   */
  public LeadSettingsActivity_ViewBinding(LeadSettingsActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
    target.leadGetLicenceTextLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_licence_text_layout, "field 'leadGetLicenceTextLayout'", LinearLayout.class);
    target.leadGetLicenseFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_switch_background, "field 'leadGetLicenseFrameLayout'", FrameLayout.class);
    // Each switch's radio buttons are bound as separate fields; this binding does not group or
    // link them.
    target.leadGetLicenseLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_license, "field 'leadGetLicenseLicenseRadio'", RadioButton.class);
    target.leadGetLicenseNoLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_no_license, "field 'leadGetLicenseNoLicenseRadio'", RadioButton.class);
    target.leadScanModeScanToProfileRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_scan_to_profile, "field 'leadScanModeScanToProfileRadio'", RadioButton.class);
    target.leadScanModeFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_switch_background, "field 'leadScanModeFrameLayout'", FrameLayout.class);
    target.leadScanModeContinuousScanRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_continuous_scan, "field 'leadScanModeContinuousScanRadio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LeadSettingsActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are reset; the views themselves are left untouched.
    target.progressbar = null;
    target.leadGetLicenceTextLayout = null;
    target.leadGetLicenseFrameLayout = null;
    target.leadGetLicenseLicenseRadio = null;
    target.leadGetLicenseNoLicenseRadio = null;
    target.leadScanModeScanToProfileRadio = null;
    target.leadScanModeFrameLayout = null;
    target.leadScanModeContinuousScanRadio = null;
  }
}
