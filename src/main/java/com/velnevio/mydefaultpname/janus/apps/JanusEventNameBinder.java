/*
 * A row binder that writes an app's event name into a TextView. The casts require a JanusAppData
 * item and a TextView view. bound does nothing with the view, and the constructor only calls
 * super.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class JanusEventNameBinder implements ViewBinder {

    public JanusEventNameBinder() {
        super();

    }

    @Override
    public void bind(Object obj, View view, int position) {
        JanusAppData app = (JanusAppData) obj;
        TextView tv = (TextView) view;

        tv.setText(app.getEvent());

    }

    @Override
    public void bound(View view) {
        TextView tv = (TextView) view;

    }
}
