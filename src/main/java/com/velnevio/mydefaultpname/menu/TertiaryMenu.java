package com.velnevio.mydefaultpname.menu;

/**
 * The second bar of icon buttons on a detail screen; built like the secondary menu.
 */
public class TertiaryMenu extends SecondaryMenu {

	protected TertiaryMenu(Builder builder) {
		super(builder);
	}

	public static class Builder extends SecondaryMenu.Builder {
		@Override
		public TertiaryMenu build() {
			return new TertiaryMenu(this);
		}
	}
}
