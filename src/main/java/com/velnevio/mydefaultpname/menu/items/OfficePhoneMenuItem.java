/*
 * Menu entry that dials the office phone of the inherited contact. On a device without telephony a
 * tap does nothing. Otherwise it takes the contact's office number, clears it for role "7", and
 * either dials through ShareUtils.dialPhone or shows a no-phone toast. isDisabled applies the
 * telephony and blank-number checks.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class OfficePhoneMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.phone_office);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // There is no else branch, so without telephony the tap is ignored, a case isDisabled also
        // reports as disabled.
        if(EventUtils.hasTelephony()) {
          String phoneNumber = null;

          if (OfficePhoneMenuItem.this.contact != null) {
            phoneNumber = OfficePhoneMenuItem.this.contact.getOfficePhone();
          }

          // Role group 7 never gets a number to call.
          if ("7".equals(account.getRole())) {
            phoneNumber = null;
          }

          // A null contact leaves phoneNumber null, so that case ends in the toast rather than a
          // dial.
          if (EventUtils.isNotBlank(phoneNumber)) {
            ShareUtils.dialPhone(v.getContext(), phoneNumber);
          } else {
            EventUtils.showToast(v.getContext(), v.getContext().getResources().getString(R.string.no_phone_to_call));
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

    // With no contact there is nothing to call, so the method falls through to the final true.
    if (OfficePhoneMenuItem.this.contact != null) {
      phoneNumberToCheck = OfficePhoneMenuItem.this.contact.getOfficePhone();
      return !EventUtils.isNotBlank(phoneNumberToCheck);
    }
    return true;
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconspeakers;
  }

}
