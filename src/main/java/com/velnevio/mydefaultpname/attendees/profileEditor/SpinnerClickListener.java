/*
 * Lets a click anywhere on a container open the spinner with id sp inside it.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.View;
import android.widget.Spinner;

import com.velnevio.stsevents.R;

public final class SpinnerClickListener implements View.OnClickListener {
    public final View container;

    public SpinnerClickListener(View container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // The view is looked up on every click, and a container without that id would make this
        // null.
        Spinner spinner = (Spinner) container.findViewById(R.id.sp);
        spinner.performClick();
    }
}
