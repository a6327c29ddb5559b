/*
 * Menu entry for the booth list. A tap hands the code "62" to a registered menu callback when one
 * exists. With no callback set, it opens the booth search screen directly through
 * ActivityNavigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class BoothListMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.booth_list);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A set callback takes precedence, so the host gets the code instead of a screen launch.
        // The arguments true, 1 and null go to the search unchanged.
        if (BoothListMenuItem.this.menuCallback != null) {
          BoothListMenuItem.this.menuCallback.onResult("62");
        } else {
          ActivityNavigator.openBoothSearch(v.getContext(), true, 1, null);
        }
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconboothlist;
  }

}
