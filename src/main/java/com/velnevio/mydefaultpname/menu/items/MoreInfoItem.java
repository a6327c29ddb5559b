/*
 * Menu entry backed by a configured button, which must be set. The button's accessibility label
 * becomes the menu label, and a click starts MoreInfoActivity carrying the button's info page id
 * as the "MENUID" extra.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.MoreInfoActivity;

public class MoreInfoItem extends SecondaryMenuItem {

	public MoreInfoItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return button.getAccessibilityLabel();
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MoreInfoActivity.class);
				intent.putExtra("MENUID", button.getInfoPageId());
				v.getContext().startActivity(intent);
			}
		};
	}

	@Override
	public int getIconResId() {
		return 0;
	}
	
}
