/*
 * Gives the same press feedback as ColorOnTouchListener, but for a GradientDrawable background
 * such as a shaped one. A press shows the darkened string from DefaultValues.darkenHexColor, and
 * any other action restores the configured color. The method returns false so that later touch and
 * click handling still happen.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;

public class GradientColorOnTouchListener implements View.OnTouchListener {

	private String colorValue = null;

	public GradientColorOnTouchListener(String colorValue) {
		this.colorValue = colorValue;
	}

	public boolean onTouch(View view, MotionEvent me) {
		GradientDrawable v = (GradientDrawable) view.getBackground();

		if (v != null) {
			try {
				if (me.getAction() != MotionEvent.ACTION_DOWN) {
					v.setColor(Color.parseColor(colorValue));
				} else {
					String dark = DefaultValues.darkenHexColor(colorValue);			
					v.setColor(Color.parseColor(dark));
				}
			} catch (IllegalArgumentException e) {
				// If Color.parseColor rejects a color string, the background is left unchanged and
				// only the stack trace is printed.
				e.printStackTrace();
			}
		}

		return false;
	}
}
