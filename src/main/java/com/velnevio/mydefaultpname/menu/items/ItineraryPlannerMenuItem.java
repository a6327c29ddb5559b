/*
 * Menu entry that opens the itinerary planner by asking ActivityNavigator to open a menu; it uses
 * the plain home drawable as its icon.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class ItineraryPlannerMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.itinerary_planner);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The number 2 and the null extras are passed through as given, and the navigator decides
        // what they select.
        ActivityNavigator.openMenuWithExtras(v.getContext(), 2, null);
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.home;
  }

}
