/*
 * Binds a poster's number into a TextView. UiHelper is given the raw number, its HTML-parsed form
 * and GONE, and chooses between showing the parsed text and hiding the view. After binding, bound
 * applies the text colour fixed at construction.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;

class PosterNumberBinder implements ViewBinder {
    private final int textColor;

    public PosterNumberBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(Object object, View view, int index) {
        PosterData data = (PosterData)object;
        TextView textView = (TextView) view;

        UiHelper.setSpannedTextOrVisibility(textView, data.getPosterNumber(), Html.fromHtml(data.getPosterNumber()), View.GONE);
    }

    @Override
    public void bound(View view) {
        TextView t = (TextView) view;
        t.setTextColor(textColor);
    }
}
