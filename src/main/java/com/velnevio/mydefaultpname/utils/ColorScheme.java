/*
 * Holds two fixed colours and paints views with them. applyTo, applyHeaderStyle and
 * applyDeleteStyle set the background colour and then recolour texts and icons in the foreground
 * colour through applyForeground; applyDetailStyle, applyTextColor and applyTint use the
 * background colour as text colour or tint; applyRadioStyle tints compound buttons in the
 * foreground colour.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * A foreground and background colour pair (usually the navigation bar colours) and the ways the
 * screens paint views with it: bars get the background colour with foreground text and icons;
 * text, icons and radio buttons on a plain page take the background colour as their accent.
 */
public class ColorScheme {

	private final int foregroundColor;
	private final int backgroundColor;

	public ColorScheme(int foregroundColor, int backgroundColor) {
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	public int getForegroundColor() {
		return foregroundColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/** The accent colour: the background colour. */
	public int getColor() {
		return backgroundColor;
	}

	/** Background colour behind the view; its texts and icons in the foreground colour. */
	public void applyTo(View view) {
		view.setBackgroundColor(backgroundColor);
		// The background goes on the outer view only; applyForeground then walks its children, so
		// nested layouts keep their own backgrounds.
		applyForeground(view, foregroundColor);
	}

	public void applyHeaderStyle(View view) {
		applyTo(view);
	}

	/** Texts and icons of the view in the accent colour, on the background it has. */
	public void applyDetailStyle(View view) {
		applyForeground(view, backgroundColor);
	}

	public void applyDeleteStyle(View view) {
		applyTo(view);
	}

	public void styleBackground(View view) {
		view.setBackgroundColor(backgroundColor);
	}

	/** Radio buttons and check boxes in the group in the foreground colour. */
	public void applyRadioStyle(ViewGroup group) {
		ColorStateList tint = ColorStateList.valueOf(foregroundColor);
		// Only the group's direct children are checked, so a radio button inside a nested layout
		// is not tinted.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof CompoundButton) {
				CompoundButtonCompat.setButtonTintList((CompoundButton) child, tint);
				((CompoundButton) child).setTextColor(foregroundColor);
			}
		}
	}

	public void applyTextColor(TextView text) {
		text.setTextColor(getColor());
	}

	public void applyTint(ImageView icon) {
		ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(getColor()));
	}

	/**
	 * TextView is tested before ViewGroup: buttons and other TextView subclasses are recoloured as
	 * text, ImageButtons as images, and only plain groups are walked child by child. Other views,
	 * such as a bare View divider, keep their colours.
	 */
	private static void applyForeground(View view, int color) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(color);
		} else if (view instanceof ImageView) {
			ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyForeground(group.getChildAt(i), color);
			}
		}
	}
}
