/*
 * Photo entry that asks for camera permission through CameraPermissionRequest for every account
 * whose role is not "7".
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.CameraPermissionRequest;
import com.velnevio.stsevents.R;

public class PhotoItem extends SecondaryMenuItem {

	public PhotoItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.take_photo);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!account.getRole().equals("7")){
					// The stored context is cast to BaseActivity, so the item must be built with
					// an activity of that type or the cast throws.
					new CameraPermissionRequest((BaseActivity)context, "").request();
				}
			}
		};
	}
	
	@Override
	protected boolean isDisabled() {
		// Uses the same role test as the click, so an item shown as disabled also ignores taps.
		if (account.getRole().equals("7")) {
			return true;
		}
		return false;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconsnapshot;
	}

}
