/*
 * Menu entry for taking notes on a presentation or a booth. With a presentation set, a tap goes to
 * ActivityNavigator.openSlideShowOrDownload with the conference. Only when no presentation is set
 * does a booth open ExhibitorNoteTakingActivity with the booth attached. With neither set, the tap
 * does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class TakeNotesMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(final Context context) {
    return context.getResources().getString(R.string.take_notes);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(final  View v) {
        if (TakeNotesMenuItem.this.presentation != null) {

          // The arguments 1, false and 1 are passed as given, and the navigator chooses between
          // the slide show and the download.
          ActivityNavigator.openSlideShowOrDownload(
              v.getContext(),
              TakeNotesMenuItem.this.presentation,
              1,
              conference,
              false,
              1);

        } else if (TakeNotesMenuItem.this.booth != null) {

          Context context = v.getContext();
          BoothData cmBooth = booth;
          // The booth goes under the key "boothExtra", which is not the key the co-exhibitor
          // screen uses.
          context.startActivity(new Intent(context, ExhibitorNoteTakingActivity.class)
              .putExtra("boothExtra", cmBooth));

        }
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2icontakenotesgrey;
  }

}
