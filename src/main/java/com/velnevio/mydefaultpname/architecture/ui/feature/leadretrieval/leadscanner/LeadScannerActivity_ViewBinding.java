/*
 * ButterKnife binding for LeadScannerActivity. The constructor looks up eleven views by id and
 * stores each in a field of the activity, and unbind() nulls those same fields. There are no click
 * handlers, so no listener views are kept, and unbind() may be called once only.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

/**
 * Binds the lead scanner screen's views by id; a missing or wrongly typed view makes
 * binding throw, and the message names the field.
 */
public class LeadScannerActivity_ViewBinding implements Unbinder {
  private LeadScannerActivity target;

  /**
   * Each lookup throws at once if its id is absent. A layout missing any one of these views
   * therefore fails the whole binding, and the fields assigned before it stay set.
   */
  public LeadScannerActivity_ViewBinding(LeadScannerActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    // The type check needs scanner_view to be a ZXingScannerView or a subclass; any other view
    // class throws.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
    // Declared as plain View, so any view class at separator_view passes.
    target.separatorView = Utils.findRequiredViewAsType(source, R.id.separator_view, "field 'separatorView'", View.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeadScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets is what makes a repeated unbind() throw at the check
    // above.
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvOrganization = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuIconLayout = null;
    target.secondaryMenuBackground = null;
    target.mScannerView = null;
    target.separatorView = null;
    target.progressbar = null;
  }
}
