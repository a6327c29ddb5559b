package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.view.View
import com.canhub.cropper.CropImageView

class CropClickListener(val activity: LeadEditActivity) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // Starts the image cropper from the activity
        val builder = com.canhub.cropper.CropImage.activity()
        // Guidelines are shown while cropping.
        builder.setGuidelines(CropImageView.Guidelines.ON)
        // Fixed 1:1 aspect ratio, so the crop is always square.
        builder.setAspectRatio(1, 1)
        // Launches from the activity, so the result returns to it.
        builder.start(activity)
    }
}
