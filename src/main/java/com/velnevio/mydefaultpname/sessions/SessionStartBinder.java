package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationInfoBinder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Binds data to a SessionStart
 */
public class SessionStartBinder implements ViewBinder {
    /**
     * Applied only to entries that have an ID.
     */
    private final PresentationInfoBinder startTimeFormatter;

    public SessionStartBinder(PresentationInfoBinder startTimeFormatter) {
        this.startTimeFormatter = startTimeFormatter;
    }
    /**
     * Binds the given PresentationData object to the start text view. Entries without an ID
     * are hidden.
     *
     * @param o        PresentationData to bind.
     * @param v        View in which to bind the text.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        PresentationData data = (PresentationData) o;
        TextView title = (TextView) v;
        // A null ID hides the view but still sets the raw start text, so the text is already
        // present if the view is made visible again.
        if (data.getId() == null) {
            title.setVisibility(View.GONE);
            title.setText(data.getStart());
        } else {
            // Entries with an ID delegate formatting and any visibility change to the shared info
            // binder; this branch never sets visibility itself.
            startTimeFormatter.bindInfo(data, title);
        }
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        TextView title = (TextView) v;
    }
}
