/*
 * Styles a toolbar with fixed colours and a menu resource, and keeps the toolbar from styleMenu so
 * that later setTitle calls can reach it. Before styleMenu runs, setTitle only stores the title,
 * and styleMenu then shows it. Icons in the menu and on the toolbar get the foreground colour
 * through tint.
 */
package com.velnevio.mydefaultpname.base.toolbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Gives a toolbar a title, a menu and the navigation colours: the background colour behind it,
 * the title, the menu icons and the navigation icon in the foreground colour.
 */
public abstract class ToolbarStyler implements ToolbarCallback {

	private String title;
	private final int menuResId;
	private final int foregroundColor;
	private final int backgroundColor;
	/**
	 * Null until styleMenu runs, and stays null if styleMenu was given a null toolbar.
	 */
	private Toolbar toolbar;

	public ToolbarStyler(String title, int menuResId, int foregroundColor, int backgroundColor) {
		this.title = title;
		this.menuResId = menuResId;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	@Override
	public void styleMenu(Toolbar toolbar, Menu menu, MenuInflater inflater) {
		this.toolbar = toolbar;
		inflater.inflate(menuResId, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Items without an icon give null, which tint skips.
			tint(item.getIcon());
		}
		if (toolbar != null) {
			toolbar.setBackgroundColor(backgroundColor);
			toolbar.setTitleTextColor(foregroundColor);
			toolbar.setTitle(title);
			tint(toolbar.getNavigationIcon());
			tint(toolbar.getOverflowIcon());
		}
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		if (toolbar != null) {
			toolbar.setTitle(title);
		}
	}

	private void tint(Drawable icon) {
		if (icon != null) {
			// mutate gives this icon its own drawable state, so the colour filter does not spread
			// to other users of the same drawable resource.
			icon.mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
		}
	}
}
