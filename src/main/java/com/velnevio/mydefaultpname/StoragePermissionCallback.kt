/*
 * Answers the storage request started in ContainerLoadActivity. Both outcomes call openContainer,
 * and a denial first shows a long storage_denied toast.
 */
package com.velnevio.mydefaultpname

import android.widget.Toast
import com.velnevio.mydefaultpname.permissions.PermissionCallback
import com.velnevio.stsevents.R

class StoragePermissionCallback internal constructor(private val activity: ContainerLoadActivity) : PermissionCallback {

    override fun getMode() = 3

    override fun onGranted() {
        ContainerLoadActivity.openContainer(activity)
    }

    override fun onDenied() {
        Toast.makeText(activity, activity.getString(R.string.storage_denied), Toast.LENGTH_LONG).show()
        ContainerLoadActivity.openContainer(activity)
    }
}
