/*
 * Binds the sponsor activity's four views by layout id and releases them on unbind. The
 * constructor fails through findRequiredViewAsType if a view is missing or has the wrong type.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.stsevents.R;

public class SponsorScreenActivity_ViewBinding implements Unbinder {
  private SponsorScreenActivity activity;

  public SponsorScreenActivity_ViewBinding(SponsorScreenActivity activity, View source) {
    this.activity = activity;

    activity.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
    activity.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SponsorScreenActivity activity = this.activity;
    // Unbinding twice throws, because the first call clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields releases the views held by the activity once it is unbound.
    activity.indexDisplay = null;
    activity.ad = null;
    activity.progressBar = null;
    activity.rootLayout = null;
  }
}
