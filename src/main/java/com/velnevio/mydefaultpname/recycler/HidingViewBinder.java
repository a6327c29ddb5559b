/*
 * Ignores the item and sets the view to GONE in bound, so it takes no layout space.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public class HidingViewBinder<T, V extends View> implements ViewBinder<T, V> {
    @Override
    public void bind(T item, V view, int position) {
    }

    @Override
    public void bound(V view) {
        view.setVisibility(View.GONE);
    }
}
