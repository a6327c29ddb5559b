/*
 * Click listener that asks for both contacts permissions before anything else happens. It wraps
 * the menu item and the clicked view in a ContactPermissionCallback and hands that to the hosting
 * BaseActivity. The view's context must therefore be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Asks for permission to the contacts
 */
public final class ContactsPermissionClickListener implements View.OnClickListener {
	public final AddContactMenuItem menuItem;

    public ContactsPermissionClickListener(AddContactMenuItem menuItem) {
	    this.menuItem = menuItem;
	}

	@Override
	public final void onClick(final View v) {
		ContactPermissionCallback permissionCallback = new ContactPermissionCallback(menuItem, v);
	    ((BaseActivity) v.getContext()).requestPermissionsWithCallback(
			    new String[] {
					    Manifest.permission.WRITE_CONTACTS,
					    Manifest.permission.READ_CONTACTS},
			    permissionCallback);
	}
}
