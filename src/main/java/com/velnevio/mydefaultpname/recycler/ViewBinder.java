/*
 * Puts an item's data into a row view; bound receives only the view.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public interface ViewBinder<T, V extends View> {
    void bind(T data, V view, int position);

    void bound(V view);
}
