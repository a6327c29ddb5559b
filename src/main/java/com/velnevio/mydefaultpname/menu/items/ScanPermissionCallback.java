/*
 * Receives the result of a permission request for a scan menu item. When the permission is
 * granted, it starts TaskScannerActivity from the stored view's context. When it is denied, it
 * casts the item's context to BaseActivity and shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.qrcodes.TaskScannerActivity;

class ScanPermissionCallback implements PermissionCallback {
	private final ScanMenuItem menuItem;
	private final View view;
	
	ScanPermissionCallback(ScanMenuItem menuItem, View view) {
		this.menuItem = menuItem;
		this.view = view;
	}
	
	@Override
	public int getMode() {
		return 1;
	}
	
	@Override
	public void onGranted() {
		// launch the task scanner, passing the account id when there is one
		Context context = view.getContext();
		// menuItem.contact must be non-null, because getAccountId is called on it before the id
		// itself is null-checked.
		String accountId = menuItem.contact.getAccountId();
		Intent intent = new Intent(context, TaskScannerActivity.class);
		if (accountId != null) {
			intent.putExtra("accountId", accountId);
		}
		context.startActivity(intent);
	}
	
	@Override
	public void onDenied() {
		((BaseActivity)menuItem.context).showCameraDisabledDialog();
	}
}
