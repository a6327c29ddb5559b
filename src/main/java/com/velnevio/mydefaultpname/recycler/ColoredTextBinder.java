/*
 * Wraps a TextViewBinder with a fixed text color: bind is forwarded unchanged, while bound sets
 * the color first and then runs the wrapped bound, so any color that step sets wins.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public class ColoredTextBinder implements ViewBinder<String, TextView> {
    private final TextViewBinder textBinder;
    private int textColor;


    public ColoredTextBinder(TextViewBinder textBinder, int textColor) {
        this.textBinder = textBinder;
        this.textColor = textColor;
    }

    @Override
    public void bind(String data, TextView view, int position) {
        textBinder.bind(data, view, position);
    }

    @Override
    public void bound(TextView view) {
        view.setTextColor(textColor);
        textBinder.bound(view);
    }
}
