package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.Action;

/**
 * Applies one tint colour to every ImageView in a bound list; the index is ignored.
 */
public final class ViewTintAction implements Action<ImageView> {

    private final int tintColor;

    public ViewTintAction(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void apply(@NonNull ImageView view, int index) {

        int color = tintColor;

        // The tint is applied through this helper with the colour fixed at construction.
        d.b.a.a.a.X(view, color);

    }

}
