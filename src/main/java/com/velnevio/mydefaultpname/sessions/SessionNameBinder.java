package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Binds data to a SessionTitle
 */
public class SessionNameBinder implements ViewBinder {
    /**
     * Applied to every bound view in bound().
     */
    private final int maxLines;

    public SessionNameBinder(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Binds the session name of the given SessionData object to the text view.
     *
     * @param o        SessionData to bind.
     * @param v        View in which to bind the text.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        SessionData data = (SessionData) o;
        TextView tv = (TextView) v;
        // The session name is rendered as HTML.
        tv.setText(Html.fromHtml(data.getSessionName()));
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        TextView title = (TextView) v;
        // The line limit is applied after binding, in the post-bind step, not in bind.
        title.setMaxLines(maxLines);
    }
}
