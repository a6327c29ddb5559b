/*
 * Scrolls the activity's glance view to the first time slot whose day text starts with the clicked
 * list item.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DateSelectionListener implements AdapterView.OnItemClickListener {
    final GlanceActivity activity;
    final List items;

    DateSelectionListener(GlanceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The cast requires the item at every clicked position to be a String.
        activity.glanceView.scrollToLabel((String) items.get(position));
    }
}
