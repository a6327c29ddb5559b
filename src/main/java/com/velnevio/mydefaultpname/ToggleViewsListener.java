package com.velnevio.mydefaultpname;

import android.view.View;

public final class ToggleViewsListener implements View.OnClickListener {
   public final SlideShowActivity activity;

   @Override
   public final void onClick(View v) {
      SlideShowActivity activity = this.activity;
      // Hides the selected color view and shows the full color list.
      activity.selectedColorView.setVisibility(View.GONE);
      activity.moreColorsLayout.setVisibility(View.VISIBLE);
   }

   public ToggleViewsListener(SlideShowActivity activity) {
      this.activity = activity;
   }
}
