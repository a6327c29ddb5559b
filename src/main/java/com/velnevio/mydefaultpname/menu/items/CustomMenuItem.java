/*
 * Abstract base that adds nothing to SecondaryMenuItem, for menu entries defined by subclasses.
 */
package com.velnevio.mydefaultpname.menu.items;

public abstract class CustomMenuItem extends SecondaryMenuItem {
	
	public CustomMenuItem() {}

}
