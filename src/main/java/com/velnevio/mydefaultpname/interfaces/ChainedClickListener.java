package com.velnevio.mydefaultpname.interfaces;

import android.view.View;

/**
 * This listener will run other click listeners in order when the view is clicked.
 */
public class ChainedClickListener implements View.OnClickListener {

    private final View.OnClickListener firstListener;
    private final View.OnClickListener secondListener;

    /**
     * Both listeners must be non-null, or onClick throws.
     */
    public ChainedClickListener(View.OnClickListener first, View.OnClickListener second) {
        firstListener = first;
        secondListener = second;
    }

    @Override
    public void onClick(View view) {
        // The first listener runs before the second; if it throws, the second never runs.
        firstListener.onClick(view);
        secondListener.onClick(view);
    }
}
