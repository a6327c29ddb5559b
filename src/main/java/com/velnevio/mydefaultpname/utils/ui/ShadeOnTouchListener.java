/*
 * Darkens a view's GradientDrawable background while it is pressed and restores it on every other
 * touch action. It uses a hex color string or, when DefaultValues.isValidColor rejects that
 * string, a fallback int color. Each constructor sets only one of the two, so the other stays null
 * or 0.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;

public class ShadeOnTouchListener implements View.OnTouchListener {

	private String colorName = null;
    private int fallbackColor;

	public ShadeOnTouchListener(int fallbackColor) {
        this.fallbackColor = fallbackColor;
    }

    public ShadeOnTouchListener(String colorName) {
		this.colorName = colorName;
	}

    /**
     * A valid string is darkened by DefaultValues.darkenHexColor. Otherwise each RGB channel of
     * the fallback is scaled to 80% and rounded, with alpha kept: 0xFF6496C8, which is (100, 150,
     * 200), becomes (80, 120, 160).
     */
    public int getShadedColor() {
        if (DefaultValues.isValidColor(colorName)) {
            String dark = DefaultValues.darkenHexColor(colorName);
            return Color.parseColor(dark);
        } else {
            int alpha = Color.alpha(fallbackColor);
            int red = Math.round(Color.red(fallbackColor) * 0.8f);
            int green = Math.round(Color.green(fallbackColor) * 0.8f);
            int blue = Math.round(Color.blue(fallbackColor) * 0.8f);
            return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
        }
    }

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		// The background must be a non-null GradientDrawable for the setColor calls below.
		GradientDrawable v = (GradientDrawable) view.getBackground();

		try {
			if (me.getAction() != MotionEvent.ACTION_DOWN) {
                if (DefaultValues.isValidColor(colorName)) {
                    v.setColor(Color.parseColor(colorName));
                } else {
                    v.setColor(fallbackColor);
                }
			} else {
                v.setColor(getShadedColor());
			}

		} catch (IllegalArgumentException e) {
			// invalid colours are ignored
		}

		return false;
	}
}
