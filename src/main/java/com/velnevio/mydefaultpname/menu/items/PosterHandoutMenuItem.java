/*
 * Menu entry for a poster's handout. A tap opens the handout address when the inherited poster has
 * one. Otherwise it posts a DialogEvent with a title and a message on the default EventBus instead
 * of building a dialog itself. isDisabled uses the same hasHandout check.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.events.DialogEvent;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class PosterHandoutMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.poster_handout);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (PosterHandoutMenuItem.this.poster.hasHandout()) {
          ActivityNavigator.openUrl(v.getContext(), PosterHandoutMenuItem.this.poster.getHandout());
        } else {
          // The dialog appears only if a subscriber for DialogEvent is registered on the default
          // bus; this class never displays it.
          EventBus.getDefault()
              .post(new DialogEvent(v.getResources().getString(R.string.handout),
                  v.getResources().getString(R.string.no_handout)));
        }
      }
    };
  }

  @Override
  protected boolean isDisabled() {
    return !poster.hasHandout();
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconposterhandout;
  }

}
