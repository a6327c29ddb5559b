/*
 * Gives touch feedback by recoloring a view's ColorDrawable background. A press sets the color
 * that DefaultValues.darkenHexColor derives from the configured hex string, and every other action
 * (move, up, cancel) restores the original color. Returning false leaves the event unconsumed, so
 * the view's own click handling still runs.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;

public class ColorOnTouchListener implements View.OnTouchListener {

	private String colorValue = null;

	public ColorOnTouchListener(String colorValue) {
		this.colorValue = colorValue;
	}

	public boolean onTouch(View view, MotionEvent me) {
		ColorDrawable v = (ColorDrawable) view.getBackground();

		if (v != null) {
			try {
				if (me.getAction() != MotionEvent.ACTION_DOWN) {
					v.setColor(Color.parseColor(colorValue));
				} else {
					String dark = DefaultValues.darkenHexColor(colorValue);		
					v.setColor(Color.parseColor(dark));
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		return false;
	}
}
