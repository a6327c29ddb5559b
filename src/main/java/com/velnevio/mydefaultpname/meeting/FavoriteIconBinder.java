/*
 * Sets a meeting row's left icon from the item's flags, checking hasPresentation before hasSlides.
 * Only slide items get the presentation as the view tag and the shared click listener. The other
 * branches clear both, so a recycled view keeps no handler from an earlier row.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class FavoriteIconBinder implements ViewBinder {
  private ImageLoader imageLoader;
  private View.OnClickListener clickListener;

  public FavoriteIconBinder(ImageLoader imageLoader, View.OnClickListener clickListener) {
    this.imageLoader = imageLoader;
    this.clickListener = clickListener;
  }

  @Override
  public void bind(Object item, View view, int position) {
    final MeetingItem meetingItem = (MeetingItem)item;
    final ImageView imageLeft = (ImageView)view;

    if (meetingItem.hasPresentation()) {
      imageLeft.setTag(null);
      imageLeft.setOnClickListener(null);
      imageLoader.displayPlaceholder(imageLeft, "drawable://2131231263");
    } else if (meetingItem.hasSlides()) {
      imageLeft.setTag(meetingItem.getPresentation());
      imageLeft.setOnClickListener(clickListener);

      // External favourites take precedence over bookmarks when choosing the icon. This branch
      // needs a non-null presentation.
      if (meetingItem.getPresentation().isExternalFav()) {
        imageLoader.displayPlaceholder(imageLeft, "drawable://2131230990");
      } else if (meetingItem.getPresentation().isBookmarked()) {
        imageLoader.displayPlaceholder(imageLeft, "drawable://2131231002");
      } else {
        imageLoader.displayPlaceholder(imageLeft, "drawable://2131231001");
      }
    } else {
      imageLeft.setTag(null);
      imageLeft.setOnClickListener(null);

      // Rows with neither flag use the item id as the drawable identifier.
      imageLoader.displayPlaceholder(imageLeft, "drawable://" + String.valueOf(meetingItem.getId()));
    }
  }

  @Override
  public void bound(View view) {
    ImageView imageLeft = (ImageView)view;
  }
}
