/*
 * Decorates another image binder: bind is forwarded unchanged, and bound passes the stored color
 * to ImageBinder.tint before delegating, so the wrapped binder's bound runs on a view that has
 * already been tinted.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class ImageViewBinder<T> implements ViewBinder<T, ImageView> {
    private final ViewBinder<T, ImageView> delegate;
    private final int tintColor;


    public ImageViewBinder(ViewBinder<T, ImageView> delegate, int tintColor) {
        this.delegate = delegate;
        this.tintColor = tintColor;
    }

    @Override
    public void bind(T data, ImageView view, int position) {
        delegate.bind(data, view, position);
    }

    @Override
    public void bound(ImageView view) {
        ImageBinder.tint(view, tintColor);
        delegate.bound(view);
    }
}
