package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.tiles.ItemTracker;

/**
 * Records the tap of a secondary menu button, then runs the button's own click action.
 */
public class MenuButtonClickListener implements View.OnClickListener {

    private final SecondaryMenuButton button;
    private final ItemTracker tracker;
    private final View.OnClickListener action;

    public MenuButtonClickListener(SecondaryMenuButton button, ItemTracker tracker, View.OnClickListener action) {
        this.button = button;
        this.tracker = tracker;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        tracker.menuButtonTapped(button);
        action.onClick(v);
    }
}
