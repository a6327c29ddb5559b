/*
 * Menu entry for the speaker ready room login through a QR scanner. A tap launches a
 * SimpleScannerRequest for the presenter's harvest id only when a presenter is set and the
 * account's role is in the event's speaker-ready QR role list. Otherwise it shows one of two
 * toasts, depending on whether the role is "7". isDisabled combines the same presenter and
 * role-list tests with the role "7" check, and the icon id is -1.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.SimpleScannerRequest;
import com.velnevio.stsevents.R;

public class SpeakerReadyRoomMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.speaker_ready_room_login);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (SpeakerReadyRoomMenuItem.this.presenter != null && conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(account.getRole())) {
          // use QR scanner... any other role just gets a toast.
          BaseActivity activity = (BaseActivity) v.getContext();
          SimpleScannerRequest sr =
              new SimpleScannerRequest(activity, SpeakerReadyRoomMenuItem.this.presenter.getHarvestId());
          sr.request();
        } else {

          if ("7".equals(account.getRole())) {
            // Rolegroup Seven
            EventUtils.showToast(v.getContext(), v.getContext().getString(R.string.action_unavailable_for_roll));
          } else {
            // Role does not have permission
            EventUtils.showToast(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
          }

        }
      }
    };
  }

  @Override
  protected boolean isDisabled() {
    // Disabled when any of three conditions holds: no presenter, role "7", or a role missing from
    // the QR role list. For example, a role "3" absent from the list gives true.
    return  presenter == null || "7".equals(account.getRole()) || !conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(account.getRole());
  }

  @Override
  public int getIconResId() {
    return -1;
  }

}
