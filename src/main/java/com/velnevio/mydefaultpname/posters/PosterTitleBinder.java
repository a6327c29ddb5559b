/*
 * Fills a poster row's title view. bind renders each title as HTML, so tags and entities display
 * as formatted text, and bound applies the constructor's text color.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

class PosterTitleBinder implements ViewBinder{

    private final int textColor;

    public PosterTitleBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(Object data, View view, int position) {
        PosterData poster = (PosterData) data;
        TextView title = (TextView) view;
        title.setText(Html.fromHtml(poster.getPosterTitle()));
    }

    @Override
    public void bound(View view) {
        TextView title = (TextView) view;
        title.setTextColor(textColor);
    }
}
