/*
 * ButterKnife binding that finds the scanner view, logo and status text in the source view,
 * assigns them to the activity's fields, and clears them again on unbind.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class JanusQrScannerActivity_ViewBinding implements Unbinder {
  private JanusQrScannerActivity target;

  public JanusQrScannerActivity_ViewBinding(JanusQrScannerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    JanusQrScannerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.logo = null;
    target.statusView = null;
  }
}
