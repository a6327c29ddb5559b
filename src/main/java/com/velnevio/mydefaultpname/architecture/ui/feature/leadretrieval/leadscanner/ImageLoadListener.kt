package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.graphics.Bitmap
import android.view.View
import com.velnevio.mydefaultpname.images.AppImageListener
import com.nostra13.universalimageloader.core.assist.FailReason
import j.a.a.a

/**
 * After a load, ivLogo stays visible only if a drawable actually ended up in it.
 */
class ImageLoadListener(private val activity: LeadScannerActivity) : AppImageListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {
        a.a("onLoadingStarted")
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        a.a("onLoadingCancelled")
    }

    /**
     * On failure only the view passed in is hidden; a null view is ignored.
     */
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        a.a("onLoadingFailed")
        view?.visibility = View.GONE
    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        a.a("onLoadingComplete")
        if(activity.ivLogo.drawable == null){
            activity.ivLogo.visibility = View.GONE
        }else{
            activity.ivLogo.visibility = View.VISIBLE
        }
    }
}
