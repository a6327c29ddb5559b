/*
 * Menu entry that opens speaker details for whatever the menu was built for. For a presentation it
 * opens the speaker bios by presentation id; for a poster it opens the speaker details by the
 * poster's presenter id.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class SpeakersMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.speakers);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The presentation is checked first, so it wins when both are set; with neither set, the
        // tap does nothing.
        if (SpeakersMenuItem.this.presentation != null) {
          ActivityNavigator.openSpeakerBios(v.getContext(), SpeakersMenuItem.this.presentation.getId());
        } else if (SpeakersMenuItem.this.poster != null) {
          ActivityNavigator.openPosterSpeakerDetails(
              v.getContext(), poster.getHarvPresenterID());
        }
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconspeakers;
  }

}
