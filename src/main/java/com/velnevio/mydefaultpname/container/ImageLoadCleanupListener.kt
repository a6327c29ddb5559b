/*
 * Handles the image-loading callbacks, and does work only on failure: when an image fails to load,
 * any cached file for its URI is removed. The start, completion and cancellation callbacks are
 * left empty.
 */
package com.velnevio.mydefaultpname.container

import android.graphics.Bitmap
import android.view.View
import com.velnevio.mydefaultpname.images.AppImageListener
import com.velnevio.mydefaultpname.images.ImageCacheUtils
import com.nostra13.universalimageloader.core.assist.FailReason

class ImageLoadCleanupListener internal constructor() : AppImageListener {
    override fun onLoadingStarted(imageUri: String, view: View?) {

    }

    // Deletes the cached file of an image that failed to load
    override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {
        val f = ImageCacheUtils.getValidCachedFile(imageUri)
        // A null result means no valid cached file was found, so nothing is deleted.
        f?.delete()
    }

    override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap) {

    }

    override fun onLoadingCancelled(imageUri: String, view: View?) {

    }


}
