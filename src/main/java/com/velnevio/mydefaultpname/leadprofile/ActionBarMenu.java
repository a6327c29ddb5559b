/*
 * Contract that every action bar menu implements: a menu resource to inflate, item hiding and
 * selection handling, a title, and whether back is shown.
 */
package com.velnevio.mydefaultpname.leadprofile;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public interface ActionBarMenu {
	public int getMenuResId();
	public void prepareMenu(Menu menu);
	public boolean onMenuItemSelected(Context context, MenuItem item);
	public String getTitle();
	public void setTitle(String str);
	public boolean isBackEnabled();
}
