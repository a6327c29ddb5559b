package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Binds data to a SessionTitle
 */
public class SessionTitleBinder implements ViewBinder {
    /**
     * Used only for entries whose ID is null.
     */
    private final StringResolver numberedTitleFormatter;
    /**
     * Used only for entries that have an ID.
     */
    private final StringResolver plainTitleFormatter;
    private PresentationSettings presentationSettings;

    public SessionTitleBinder(StringResolver numberedTitleFormatter,
                              StringResolver plainTitleFormatter,
                              PresentationSettings presentationSettings) {
        this.numberedTitleFormatter = numberedTitleFormatter;
        this.plainTitleFormatter = plainTitleFormatter;
        this.presentationSettings = presentationSettings;
    }
    /**
     * Binds the number and title of the given PresentationData object to the text view. Entries
     * without an ID are also limited to the configured number of session lines.
     *
     * @param o        PresentationData to bind.
     * @param v        View in which to bind the text.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        // Throws ClassCastException if the adapter passes anything other than PresentationData or
        // a non-TextView.
        PresentationData data = (PresentationData) o;
        TextView tv = (TextView) v;
        if (data.getId() == null) {
            // The null-ID branch uses the numbered formatter and caps the line count; entries with
            // an ID use the plain formatter and keep whatever max-lines the view already has. Both
            // formatters receive the same number and title arguments. The formatter output is
            // parsed as HTML, so markup in the number or title is rendered rather than shown
            // literally.
            tv.setText(Html.fromHtml(numberedTitleFormatter.resolve(data.getNumber(), data.getTitle())));
            tv.setMaxLines(presentationSettings.getNumberOfSessionLines());
        } else {
            tv.setText(Html.fromHtml(plainTitleFormatter.resolve(data.getNumber(), data.getTitle())));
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
