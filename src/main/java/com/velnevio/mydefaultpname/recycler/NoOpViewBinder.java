/*
 * Binder whose bind and bound do nothing; RecyclerAdapterBuilder uses it for every unset slot.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public class NoOpViewBinder<T, V extends View> implements ViewBinder<T, V> {
    @Override
    public void bind(T item, V view, int position) {

    }

    @Override
    public void bound(V view) {

    }
}
