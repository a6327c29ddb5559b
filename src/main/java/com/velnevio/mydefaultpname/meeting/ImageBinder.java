/*
 * Shows a banner image for a meeting row, using the item's location string as the image URL. The
 * view is shown and loaded through the ImageLoader with the shared options only when URLUtil
 * accepts the location as a URL; otherwise it is hidden, so a recycled view drops an earlier row's
 * banner.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class ImageBinder implements ViewBinder {
  private final ImageLoader imageLoader;
  private final ImageOptions imageOptions;

  public ImageBinder(ImageLoader imageLoader, ImageOptions imageOptions) {
    this.imageLoader = imageLoader;
    this.imageOptions = imageOptions;
  }

  @Override
  public void bind(Object item, View view, int position) {
    final MeetingItem meetingItem = (MeetingItem)item;
    final ImageView bannerImage = (ImageView)view;

    // A location that is plain text rather than a URL fails this check, so only rows whose
    // location is a URL get a banner.
    boolean isValidLocation = URLUtil.isValidUrl(meetingItem.getLocation());

    if (isValidLocation) {
      bannerImage.setVisibility(View.VISIBLE);

      imageLoader.displayImageWithOptions(
          bannerImage,
          meetingItem.getLocation(),
          imageOptions);
    } else {
      bannerImage.setVisibility(View.GONE);
    }
  }

  @Override
  public void bound(View view) {
    ImageView imageLeft = (ImageView)view;
  }
}
