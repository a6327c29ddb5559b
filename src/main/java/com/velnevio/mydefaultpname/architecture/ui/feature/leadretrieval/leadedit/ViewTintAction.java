/*
 * A ButterKnife Action that tints an ImageView's current drawable with one colour, fixed at
 * construction, so the same action can be applied over a list of views.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Action;

public final class ViewTintAction implements Action<ImageView> {

    private final int tintColor;

    public ViewTintAction(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void apply(@NonNull ImageView view, int index) {

        int color = tintColor;

        // The image's drawable is tinted with the colour fixed at construction.
        DrawableCompat.setTint(view.getDrawable(), color);

    }

}
