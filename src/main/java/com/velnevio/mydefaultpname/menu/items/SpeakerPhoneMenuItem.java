/*
 * Menu entry that dials a speaker's cell phone. The number comes from the inherited presenter when
 * one is set, queried with the account's role and the event's boost speaker-phone role list;
 * otherwise it comes from the inherited contact. The presenter wins when both exist. A tap ignores
 * devices without telephony, blanks the number for role "7", and then dials or shows a no-phone
 * toast. isDisabled repeats the same source choice and blank test.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class SpeakerPhoneMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.phone_cell);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if(EventUtils.hasTelephony()) {
          String phoneNumber = null;

          if (SpeakerPhoneMenuItem.this.presenter != null) {
            // The presenter decides, from the role and the configured role list, what number it
            // returns. Each step of the conference config chain is dereferenced, so none of them
            // may be null.
            phoneNumber = SpeakerPhoneMenuItem.this.presenter.getCellPhone(
                account.getRole(),
                conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
          } else if (SpeakerPhoneMenuItem.this.contact != null) {
            phoneNumber = SpeakerPhoneMenuItem.this.contact.getCellPhone();
          }

          // Role group 7 never gets a number to call.
          if ("7".equals(account.getRole())) {
            phoneNumber = null;
          }

          // Example: a presenter that returns a number still ends here with a blank value when the
          // role is "7", because of the reset above.
          if (EventUtils.isNotBlank(phoneNumber)) {
            ShareUtils.dialPhone(v.getContext(), phoneNumber);
          } else {
            EventUtils.showToast(
                v.getContext(), v.getContext().getResources().getString(R.string.no_phone_to_call));
          }
        }
      }
    };
  }

  @Override
  public boolean isDisabled() {
    if (!EventUtils.hasTelephony()) {
      return true;
    }
    String phoneNumberToCheck = null;

    // Returns as soon as a presenter exists, so the contact is consulted only when presenter is
    // null; this matches the tap's order.
    if (SpeakerPhoneMenuItem.this.presenter != null) {
      phoneNumberToCheck = SpeakerPhoneMenuItem.this.presenter.getCellPhone(
          account.getRole(),
          conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
      return !EventUtils.isNotBlank(phoneNumberToCheck);
    }
    if (SpeakerPhoneMenuItem.this.contact != null) {
      phoneNumberToCheck = SpeakerPhoneMenuItem.this.contact.getCellPhone();
      return !EventUtils.isNotBlank(phoneNumberToCheck);
    }
    // With neither a presenter nor a contact there is nothing to dial, so the item is disabled.
    return true;
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconspeakers;
  }

}
