/*
 * Image-load callbacks for the lead scanner screen. Most callbacks only log. A failed load hides
 * the target view, and a finished load shows or hides the activity's logo depending on whether
 * that logo now has a drawable.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.graphics.Bitmap
import android.view.View
import com.velnevio.mydefaultpname.images.AppImageListener
import com.nostra13.universalimageloader.core.assist.FailReason
import timber.log.Timber

class ImageLoadListener(private val activity: LeadScannerActivity) : AppImageListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        Timber.d("onLoadingStarted")
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        Timber.d("onLoadingCancelled")
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Timber.d("onLoadingFailed")
        // A null view is skipped, so nothing is hidden.
        view?.visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        Timber.d("onLoadingComplete")
        // Checks the activity's ivLogo drawable, not the view argument or loadedImage, so
        // visibility follows what is actually set on the logo.
        if(activity.ivLogo.drawable == null){
            activity.ivLogo.visibility = View.GONE
        }else{
            activity.ivLogo.visibility = View.VISIBLE
        }
    }
}
