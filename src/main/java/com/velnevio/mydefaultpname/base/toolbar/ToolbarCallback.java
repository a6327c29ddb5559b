/*
 * Contract for styling a screen's toolbar: styleMenu is called when the menu is built, and
 * setTitle for any later title change.
 */
package com.velnevio.mydefaultpname.base.toolbar;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.Toolbar;

/**
 * Styles a screen's toolbar and its menu, and changes its title later.
 */
public interface ToolbarCallback {

	void styleMenu(Toolbar toolbar, Menu menu, MenuInflater inflater);

	void setTitle(String title);
}
