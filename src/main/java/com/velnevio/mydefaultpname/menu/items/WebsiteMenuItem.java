/*
 * Menu entry that shows the inherited button's pop-up style, title and body in an HTML dialog. Its
 * icon switches to the request-info drawable when the label text matches the instructions string,
 * ignoring case.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class WebsiteMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.website);
  }

  @Override
  public int getIconResId() {
    // The null check on button comes first, so a missing button gives the website icon. If the
    // resource reads Instructions, a label of INSTRUCTIONS still matches.
    if (button != null && getLabelText().equalsIgnoreCase(context.getString(R.string.instructions))) {
      return R.drawable.menu2iconrequestinfo;
    }
    return R.drawable.menu2iconwebsite;
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tap reads button without a null check, so a button must be set before the item is
        // clicked.
        ActivityNavigator.showHtmlDialog(
            v.getContext(), button.getPopUpStyle(), button.getPopUpTitle(), button.getPopUpBody(),
            conference.getConfig());
      }
    };
  }

}
