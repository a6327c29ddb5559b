package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class SettingsTitleBinder implements ViewBinder {
    /**
     * Binds the given Object to the SettingsTitle in the view.
     *
     * @param o        Object to bind.
     * @param v        View in which to bind the text.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        SettingsActivity.SettingItem data = (SettingsActivity.SettingItem) o;
        TextView tv = (TextView) v;
        // Requires SettingItem items and a TextView.
        tv.setText(data.label);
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
