/*
 * Paints a CardView's card background with one color fixed at construction; the color is applied
 * in bound rather than bind, so every card this binder serves gets the same color whatever its row
 * data.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

class CardColorBinder implements ViewBinder {

    private final int cellBackgroundColor;

    public CardColorBinder(int cellBackgroundColor) {
        this.cellBackgroundColor = cellBackgroundColor;
    }

    @Override
    public void bind(Object data, View view, int position) {
        FeedData feedData = (FeedData) data;
    }

    @Override
    public void bound(View view) {
        ((CardView)view).setCardBackgroundColor(cellBackgroundColor);
    }
}
