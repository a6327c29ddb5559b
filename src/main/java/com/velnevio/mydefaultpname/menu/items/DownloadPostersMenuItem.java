/*
 * Starts the poster download through ActivityNavigator.startPosterDownload, with the
 * sponsors-style label and icon lookups of its siblings.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

/**
 * Menu item for downloading all posters.
 */
public class DownloadPostersMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.download_all_posters);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the tapped view's context, so the download starts from whichever screen hosts the
        // menu.
        ActivityNavigator.startPosterDownload(v.getContext());
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2icondlposters;
  }

}
