/*
 * Opens the image cropper when a view is clicked, with guidelines shown and the crop area locked
 * to a square. The clicked view is ignored; only the stored activity is used to start the cropper.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.view.View
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class CropClickListener(val activity: LeadEditActivity) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // Starts the image cropper from the activity
        val options = CropImageOptions()
        options.guidelines = CropImageView.Guidelines.ON
        // With fixAspectRatio set below, this 1:1 ratio keeps the crop box square.
        options.aspectRatioX = 1
        options.aspectRatioY = 1
        options.fixAspectRatio = true
        // The contract only builds the Intent here; request code 203 must match the check in the
        // activity's result handling, or the cropped image is not picked up.
        activity.startActivityForResult(
            CropImageContract().createIntent(activity, CropImageContractOptions(null, options)),
            203
        )
    }
}
