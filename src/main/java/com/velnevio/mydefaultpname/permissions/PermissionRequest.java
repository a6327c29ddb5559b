/*
 * Holds a permission list and callback for one of two activity kinds and forwards them when
 * request() is called. Subclasses set everything in their constructors, so request() is the only
 * call a caller makes.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;

public class PermissionRequest {

    /**
     * Each constructor sets exactly one of these two fields and leaves the other null.
     */
    private BaseActivity activity = null;
    private DaggerBaseActivity fragment = null;

    private String[] permissions;
    private PermissionCallback callback;

    public PermissionRequest(BaseActivity activity, String[] permissions, PermissionCallback callback) {
        super();
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public PermissionRequest(DaggerBaseActivity fragment, String[] permissions, PermissionCallback callback) {
        super();
        this.fragment = fragment;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void request() {
        // The BaseActivity path is tried first. If both fields are null, request() does nothing
        // and no callback fires.
        if(activity != null) activity.requestPermissionsWithCallback(permissions, callback);
        else if(fragment != null) fragment.requestPermissions(permissions, callback);
    }
}
