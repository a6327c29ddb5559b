/*
 * Menu item that shows the add-contact label and icon; a click goes through
 * ContactsPermissionClickListener, which receives this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class AddContactMenuItem extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context context) {
		return (context.getResources().getString(R.string.add_contact));
	}

	@Override
	public View.OnClickListener getClickListener() {
		return new ContactsPermissionClickListener(this);
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconaddcontact;
	}

}
