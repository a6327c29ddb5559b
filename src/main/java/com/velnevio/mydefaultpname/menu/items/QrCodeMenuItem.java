/*
 * QR scan menu item whose click starts a camera permission request through a CameraRequest built
 * on the hosting activity.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.CameraRequest;
import com.velnevio.stsevents.R;

public class QrCodeMenuItem extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context context) {
		return (context.getResources().getString(R.string.qr));
	}

	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // The clicked view must sit in a BaseActivity or the cast fails; this local
                // shadows the item's context field.
                BaseActivity context = (BaseActivity) view.getContext();
                new CameraRequest(context).request();
			}
		};	
	}

	@Override
	public int getIconResId() {
		return R.drawable.menu2iconscancode;
	}

}
