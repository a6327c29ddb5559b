/*
 * Wraps another document binder so that each bind first reports the document as viewed to the item
 * tracker, then lets the delegate fill in the TextView.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

public class DocumentBinderDecorator implements ViewBinder {
    private final ItemTracker tileUpdater;
    private final ViewBinder<DocumentData, TextView> delegate;

    public DocumentBinderDecorator(ItemTracker tileUpdater,
            ViewBinder<DocumentData, TextView> delegate) {
        this.tileUpdater = tileUpdater;
        this.delegate = delegate;
    }

    @Override
    public void bind(Object data, View itemView, int pos) {
        DocumentData datum = (DocumentData) data;
        TextView tv = (TextView) itemView;
        // Reporting runs on every bind, so a row that is rebound as it scrolls back into view is
        // reported again.
        tileUpdater.documentViewed(datum);
        delegate.bind(datum, tv, pos);
    }

    @Override
    public void bound(View itemView) {
        TextView tv = (TextView) itemView;
    }

}
