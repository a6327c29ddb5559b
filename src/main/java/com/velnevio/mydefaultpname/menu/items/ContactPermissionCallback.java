/*
 * Receives the outcome of a contacts permission request made for an add-contact item and a view.
 * On grant it passes the code "39" to the item's menu callback if one is set; on denial it shows a
 * popup with the permission-required message.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.stsevents.R;

class ContactPermissionCallback implements PermissionCallback {

    final AddContactMenuItem item;
    final View view;

    ContactPermissionCallback(AddContactMenuItem item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public void onGranted() {
        if (item.menuCallback != null) {
            item.menuCallback.onResult("39");
        }
    }

    /**
     * The view's context must be a BaseActivity, because it is cast to one to open the popup.
     */
    @Override
    public void onDenied() {
        ((BaseActivity) view.getContext()).openPopup(view.getContext().getString(R.string.contact_permission_required));
    }

    @Override
    public int getMode() {
        return 2;
    }
}
