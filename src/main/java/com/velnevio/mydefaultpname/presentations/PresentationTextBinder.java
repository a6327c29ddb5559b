/*
 * Binds a presentation row by formatting its number and title through the injected StringResolver
 * and showing the result as HTML-styled text in a TextView.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * ViewBinder intended to bind PresentationData to a TextView
 */
public class PresentationTextBinder implements ViewBinder {

    private final StringResolver titleFormatter;

    public PresentationTextBinder(StringResolver titleFormatter) {
        this.titleFormatter = titleFormatter;
    }

    @Override
    public void bind(Object arg, View view, int position) {
        // Both casts throw ClassCastException if the caller passes another data type or a view
        // that is not a TextView.
        PresentationData data = (PresentationData) arg;
        TextView textView = (TextView) view;

        // Html.fromHtml interprets markup in the formatted title, so tags render as styling rather
        // than as literal text.
        Spanned text = Html.fromHtml(titleFormatter.resolve(data.getNumber(),
                data.getTitle()));
        textView.setText(text);
    }

    @Override
    public void bound(View view) {
        TextView textView = (TextView) view;
    }
}
