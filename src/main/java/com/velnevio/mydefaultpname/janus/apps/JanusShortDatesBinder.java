/*
 * A row binder that writes one of two short date strings into a TextView. The choice is fixed per
 * instance by the constructor flag.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class JanusShortDatesBinder implements ViewBinder {

    /**
     * When true, rows show the container short dates. When false, rows show the plain short dates.
     */
    private final boolean useContainerDates;

    public JanusShortDatesBinder(boolean useContainerDates) {
        this.useContainerDates = useContainerDates;
    }

    @Override
    public void bind(Object obj, View view, int position) {
        JanusAppData app = (JanusAppData) obj;
        TextView tv = (TextView) view;
        if (useContainerDates) {
            tv.setText(app.getContainerShortDates());
        } else {
            tv.setText(app.getDatesShort());
        }
    }

    @Override
    public void bound(View view) {
        TextView tv = (TextView) view;

    }
}
