/*
 * A row binder that puts an app's full dates string into a TextView. The item must be a
 * JanusAppData and the view a TextView, or the casts throw. bound does nothing with the view.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class JanusDatesBinder implements ViewBinder {

    @Override
    public void bind(Object obj, View view, int position) {
        JanusAppData app = (JanusAppData) obj;
        TextView tv = (TextView) view;

        tv.setText(app.getDates());

    }

    @Override
    public void bound(View view) {
        TextView tv = (TextView) view;

    }
}
