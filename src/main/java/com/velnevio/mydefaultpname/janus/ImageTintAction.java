/*
 * ButterKnife Action that tints each view it is applied to, cast to ImageView, with the stored
 * color resource; the index argument is ignored.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;

import butterknife.Action;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public final class ImageTintAction implements Action {

  public final int colorRes;

  @Override
  public final void apply(View view, int idx) {
    ImageBinder.tint((ImageView)view, this.colorRes);
  }

  public ImageTintAction(int colorRes) {
    super();
    this.colorRes = colorRes;
  }
}
