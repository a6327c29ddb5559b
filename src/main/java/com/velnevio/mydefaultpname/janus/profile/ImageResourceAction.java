/*
 * Applies one image resource to every view it is given, casting each to ImageView and handing the
 * work to ImageBinder.setImageResourceFromUiThread; the index is unused.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Action;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public final class ImageResourceAction implements Action {

  public final int imageResId;

  public ImageResourceAction(int imageResId) {
    this.imageResId = imageResId;
  }

  @Override public final void apply(View view, int index) {
    ImageBinder.setImageResourceFromUiThread((ImageView) view, imageResId);
  }

}
