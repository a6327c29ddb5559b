package com.velnevio.mydefaultpname.permissions

import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.utils.ActivityResultHandler

/**
 * Requests the camera permission and starts the camera capture once it is granted.
 *
 * @param baseActivity The current activity
 * @param filePath The path kept for the capture result
 */
class CameraPermissionRequest(
    baseActivity: BaseActivity,
    filePath: String
) : PermissionRequest(
    baseActivity,
    arrayOf(android.Manifest.permission.CAMERA),
    object: PermissionCallback{
        override fun onGranted() {
            // The path is stored before the camera starts so the result handler can find it when
            // the capture returns.
            ActivityResultHandler.pendingFilePath = filePath
            // The value 7 is passed as the request code that the capture result comes back with.
            ActivityNavigator.startCameraCapture(baseActivity, 7)
        }

        /**
         * On denial, the camera is never started and a dialog is shown.
         */
        override fun onDenied() {
            baseActivity.showCameraDisabledDialog()
        }

        override fun getMode(): Int = 1
    },
)
