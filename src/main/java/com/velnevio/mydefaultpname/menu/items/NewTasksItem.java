/*
 * New tasks entry that does not navigate itself; on click it reports a fixed result string to the
 * menu callback, leaving the action to whoever registered that callback.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class NewTasksItem extends SecondaryMenuItem {

	public NewTasksItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.new_tasks);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuCallback.onResult("76");
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconnew;
	}
	
}
