/*
 * Menu entry whose tap always opens the photo search screen through ActivityNavigator, using the
 * tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class PhotosMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.view_photos);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.openPhotoSearch(v.getContext());
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconphotos;
  }

}
