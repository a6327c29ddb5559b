/*
 * Attaches BoothDisplayActivity's fourteen view fields to their views and later detaches them. The
 * constructor finds each view by id in the given root view, casts it to the expected widget type
 * and stores it on the activity. unbind then clears those fields and drops the activity reference.
 * It can be called only once per binding.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.stsevents.R;

public class BoothDisplayActivity_ViewBinding implements Unbinder {
  private BoothDisplayActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the named type. The quoted field
   * name is used only in the error raised when a view is missing or has another type, so a layout
   * lacking any of these ids fails here rather than when the field is first used.
   */
  public BoothDisplayActivity_ViewBinding(BoothDisplayActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.boothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number, "field 'boothNumber'", TextView.class);
    target.companyScrollableData = Utils.findRequiredViewAsType(source, R.id.company_scrollable_data, "field 'companyScrollableData'", TextView.class);
    target.exLogo1 = Utils.findRequiredViewAsType(source, R.id.exLogo1, "field 'exLogo1'", ImageView.class);
    target.exLogo2 = Utils.findRequiredViewAsType(source, R.id.exLogo2, "field 'exLogo2'", ImageView.class);
    target.exLogo3 = Utils.findRequiredViewAsType(source, R.id.exLogo3, "field 'exLogo3'", ImageView.class);
    target.exLogo4 = Utils.findRequiredViewAsType(source, R.id.exLogo4, "field 'exLogo4'", ImageView.class);
    target.facebookLink = Utils.findRequiredViewAsType(source, R.id.facebook_link, "field 'facebookLink'", ImageView.class);
    target.linkedInLink = Utils.findRequiredViewAsType(source, R.id.linked_in_link, "field 'linkedInLink'", ImageView.class);
    target.twitterLink = Utils.findRequiredViewAsType(source, R.id.twitter_link, "field 'twitterLink'", ImageView.class);
    target.instagramLink = Utils.findRequiredViewAsType(source, R.id.instagram_link, "field 'instagramLink'", ImageView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.badgeScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.staffLayout, "field 'staffLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoothDisplayActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the activity's hold on its view tree; any code that
    // reads these fields after unbind gets null.
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.exLogo3 = null;
    target.exLogo4 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;
    target.instagramLink = null;
    target.horizontalScrollView = null;
    target.staffLayout = null;
  }
}
