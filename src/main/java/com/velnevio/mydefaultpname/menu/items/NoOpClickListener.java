/*
 * Shared click listener that ignores every click; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();
	
	private NoOpClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
	}
}
