package com.velnevio.mydefaultpname;

import android.view.View;

public final class ToggleViewsListener implements View.OnClickListener {
   public final SlideShowActivity activity;

   @Override
   public final void onClick(View v) {
      SlideShowActivity activity = this.activity;
      // Hides the selected color view (8 is GONE) and shows the full color list (0 is VISIBLE).
      activity.selectedColorView.setVisibility(8);
      activity.moreColorsLayout.setVisibility(0);
   }

   public ToggleViewsListener(SlideShowActivity activity) {
      this.activity = activity;
   }
}
