/*
 * Fills a document row, which must be a TextView, with the document's short title in the single
 * text colour given at construction.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class DocumentTitleBinder implements ViewBinder {
    private int textColor;

    public DocumentTitleBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(Object data, View itemView, int pos) {
        DocumentData datum = (DocumentData) data;
        TextView tv = (TextView) itemView;
        // Colour and text are both set on every bind because a recycled row keeps whatever the
        // previous document left on it.
        tv.setTextColor(textColor);
        tv.setText(datum.getShortTitle());
    }

    @Override
    public void bound(View itemView) {
        TextView tv = (TextView) itemView;
    }

}
