package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.Switch;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class SettingsSwitchBinder implements ViewBinder {
    /**
     * Binds the given Object to the switch in the view.
     *
     * @param o        Object to bind.
     * @param v        View in which to bind the toggle state.
     * @param position The position of the view in the RecyclerView bound to the adapter.
     */
    @Override
    public void bind(Object o, View v, int position) {
        SettingsActivity.SettingItem data = (SettingsActivity.SettingItem) o;
        Switch toggle = (Switch) v;
        // Views are recycled, so both branches reset visibility and listener; without the null
        // listener a hidden switch would keep the previous item's callback.
        if (data.hasToggle) {
            toggle.setVisibility(View.VISIBLE);
            // The check state is set before the listener is attached, so this call does not fire
            // the current item's listener.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(data.toggled);
            toggle.setOnCheckedChangeListener(data.toggleListener);
        } else {
            toggle.setVisibility(View.GONE);
            toggle.setOnCheckedChangeListener(null);
            toggle.setFocusable(false);
        }
    }

    /**
     * Performs post-bind operations.
     *
     * @param v View containing the data.
     */
    @Override
    public void bound(View v) {
        Switch toggle = (Switch) v;
    }
}
