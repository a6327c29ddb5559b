/*
 * Attaches CoExhibitorActivity's four view fields to their views by id and later clears them. The
 * constructor looks up and casts each required view. unbind sets the fields to null and drops the
 * activity, and it can succeed only once.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class CoExhibitorActivity_ViewBinding implements Unbinder {
  private CoExhibitorActivity target;

  public CoExhibitorActivity_ViewBinding(CoExhibitorActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.booth_logo_iv, "field 'logo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyName'", TextView.class);
    target.boothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number_tv, "field 'boothNumber'", TextView.class);
    target.coExhibitors = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'coExhibitors'", ListView.class);
  }

  @Override
  public void unbind() {
    CoExhibitorActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.coExhibitors = null;
  }
}
