/*
 * Menu entry whose tap always opens the booth sponsor search through ActivityNavigator, using the
 * tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class SponsorsMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.sponsors);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.openBoothSponsorSearch(v.getContext());
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconsponsors;
  }

}
