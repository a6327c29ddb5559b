/*
 * Wraps another click listener so that tracking and the action stay in one handler. The button,
 * tracker and listener are fixed at construction. onClick calls the tracker and the listener with
 * no null check, so neither may be null.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.tiles.ItemTracker;

/**
 * Records the tap on a menu button with the tracker, then runs the button's own action.
 */
public class MenuButtonClickListener implements View.OnClickListener {

	private final SecondaryMenuButton button;
	private final ItemTracker tracker;
	private final View.OnClickListener listener;

	public MenuButtonClickListener(SecondaryMenuButton button, ItemTracker tracker, View.OnClickListener listener) {
		this.button = button;
		this.tracker = tracker;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Tracking comes first, so if the tracker throws, the wrapped action does not run.
		tracker.menuButtonTapped(button);
		listener.onClick(v);
	}
}
