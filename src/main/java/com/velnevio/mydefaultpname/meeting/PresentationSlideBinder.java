/*
 * Shows or hides a row's slide glyph. The glyph appears only when the item has slides, account
 * details exist, the account's access level allows the configured slide level, the user has the
 * unlock code, the config uses the 2020 slide format, and at least one speaker entry has audio.
 * Config and account details are fetched at construction and fetched again at bind time while
 * still null.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ShareUtils;

public class PresentationSlideBinder implements ViewBinder {
  private ConfigInfo configInfo = null;
  private AccountDetails accountDetails = null;

  public PresentationSlideBinder() {
    configInfo = EventScribeApplication.getConfigInfo();
    accountDetails = EventScribeApplication.getAccountDetails();
  }

  @Override
  public void bind(Object item, View view, int position) {
    MeetingItem meetingItem = (MeetingItem) item;
    ImageView icon = (ImageView) view;
    boolean showHasSlideGlyph = false;

    if (meetingItem.hasSlides()) {
      PresentationData presentationData = meetingItem.getPresentation();
      // Without account details the glyph stays hidden.
      if (accountDetails == null) {
        accountDetails = EventScribeApplication.getAccountDetails();
      }
      if (accountDetails != null) {
        String accessLevel = accountDetails.getAccountAccessLevel();
        if (configInfo == null) {
          configInfo = EventScribeApplication.getConfigInfo();
        }
        if (ShareUtils.accessLevelAllows(accessLevel, configInfo.getSlideAccessLevel()) && presentationData.userHasCorrectUnlockCode()) {
          if (configInfo == null) {
            configInfo = EventScribeApplication.getConfigInfo();
          }
          if (configInfo.getSlideFmt().equals(ConfigInfo.SLIDE_FORMAT_2020) && presentationData.getSlideSpeakerData() != null) {
            // the glyph shows when any speaker entry has audio
            for (SlideSpeakerData slideSpeakerData : presentationData.getSlideSpeakerData()) {
              // Any audio value other than 1 is rewritten to 0, so binding changes the shared
              // speaker data: for example, a stored 2 becomes 0.
              if (slideSpeakerData.getSlidesAudio() == 1) {
                slideSpeakerData.setSlidesAudio(1);
                showHasSlideGlyph = true;
              } else {
                slideSpeakerData.setSlidesAudio(0);
              }
            }
          }
        }
      }
    }
    // Visibility is set in every case, so a recycled icon never keeps an earlier row's state.
    icon.setVisibility(showHasSlideGlyph ? View.VISIBLE : View.GONE);
  }

  @Override
  public void bound(View view) {
    ImageView icon = (ImageView) view;
  }
}
