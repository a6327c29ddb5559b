/*
 * Wraps another binder so each bound view carries its row item as the tag and the shared click
 * listener, letting one listener tell which item was tapped through getTag; bind and bound
 * otherwise pass through to the delegate.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class TaggedClickBinder<T, V extends View> implements ViewBinder<T, V> {

    private final View.OnClickListener clickListener;
    private final ViewBinder<T, V> delegate;

    public TaggedClickBinder(View.OnClickListener clickListener, ViewBinder<T, V> deletate) {
        this.clickListener = clickListener;
        this.delegate = deletate;
    }

    @Override
    public void bind(T data, V view, int position) {
        view.setTag(data);
        view.setOnClickListener(clickListener);
        this.delegate.bind(data, view, position);
    }

    @Override
    public void bound(V view) {
        this.delegate.bound(view);
    }
}
