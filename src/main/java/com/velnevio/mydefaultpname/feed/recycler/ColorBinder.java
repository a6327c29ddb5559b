/*
 * Paints a fixed background color, given at construction, onto each row layout in bound; nothing
 * in bind affects the color, so every item gets the same background.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import androidx.annotation.NonNull;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Sets the background color of each row.
 */
class ColorBinder implements ViewBinder {

    private final int backgroundColor;

    public ColorBinder(int color) {
        backgroundColor = color;
    }

    @Override
    public void bind(@NonNull Object obj, @NonNull View layout, int position) {
        FeedData data = (FeedData) obj;
    }

    @Override
    public void bound(@NonNull View layout) {
        layout.setBackgroundColor(backgroundColor);
    }
}
