/*
 * ButterKnife Action that casts each target to ImageView and passes the stored int to
 * setColorFilter as a colour value.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.ImageView;

import butterknife.Action;

public final class ImageResourceAction implements Action {
    public final int imageResId;

    public ImageResourceAction(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public final void apply(View view, int index) {
        final int imageResId = this.imageResId;

        ((ImageView) view).setColorFilter(imageResId);
    }
}
