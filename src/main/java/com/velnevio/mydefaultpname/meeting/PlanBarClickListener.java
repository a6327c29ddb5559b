/*
 * Opens the plan bar link from the presentation settings when clicked. Nothing happens unless
 * URLUtil accepts the URL. The settings' external-link flag, read through isTruthyString, is
 * passed to ActivityNavigator.openLink.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.webkit.URLUtil;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

class PlanBarClickListener implements View.OnClickListener {
  final PresentationSettings settings;

  PlanBarClickListener(MyScheduleSearchActivity activity, PresentationSettings settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View v) {
    if (URLUtil.isValidUrl(settings.getMyPlanBarURL())) {
      ActivityNavigator.openLink(
          v.getContext(),
          settings.getMyPlanBarURL(),
          EventUtils.isTruthyString(settings.getMyPlanLinkIsExternal()));
    }
  }
}
