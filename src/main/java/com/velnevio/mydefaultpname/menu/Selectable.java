/*
 * An interface for an on/off state that isSelected reads and toggle flips.
 */
package com.velnevio.mydefaultpname.menu;

/**
 * A state that a menu item shows and toggles, such as a booth's visited flag.
 */
public interface Selectable {

	boolean isSelected();

	/**
	 * Toggles the state.
	 */
	void toggle();
}
