/*
 * Generic form of the colored text wrapper for any ViewBinder over a TextView: bind is forwarded,
 * and bound applies the stored color before delegating, so the delegate can still override it.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public class DelegatingTextBinder<T> implements ViewBinder<T, TextView> {
    private final ViewBinder<T, TextView> delegate;
    private final int textColor;


    public DelegatingTextBinder(ViewBinder<T, TextView> delegate, int textColor) {
        this.delegate = delegate;
        this.textColor = textColor;
    }

    @Override
    public void bind(T data, TextView view, int position) {
        delegate.bind(data, view, position);
    }

    @Override
    public void bound(TextView view) {
        view.setTextColor(textColor);
        delegate.bound(view);
    }
}
