package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class SessionTimeRangeBinder implements ViewBinder {
    /**
     * Binds the start and end time of the given SessionData object to the text view.
     *
     * @param o        Object to bind.
     * @param view     View in which to bind the text.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View view, int position) {
        // Requires SessionData items and a TextView.
        SessionData data = (SessionData) o;
        TextView content = (TextView) view;
        // Null start or end values are formatted as the text "null", e.g. "09:00 - null".
        content.setText(String.format("%s - %s", data.getSessionTimeStart(), data.getSessionTimeEnd()));
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        TextView content = (TextView) v;
    }
}
