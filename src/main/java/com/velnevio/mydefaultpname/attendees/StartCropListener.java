/*
 * Click handler that starts the CanHub crop screen through the held AttendeeProfileActivity.
 * Because startActivityForResult is used, the cropped result goes back to that activity's
 * onActivityResult.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

public final class StartCropListener implements View.OnClickListener {
    public final AttendeeProfileActivity profileActivity;

    public StartCropListener(AttendeeProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        final AttendeeProfileActivity profileActivity = this.profileActivity;

        // Open the image cropper with guidelines shown
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        // A fixed 1:1 aspect ratio; the result comes back to the profile activity as request 203.
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        // The contract only builds the intent; launching uses startActivityForResult, so the
        // receiver must match request code 203 rather than rely on a contract callback. The null
        // first argument means no source image URI is passed in.
        profileActivity.startActivityForResult(new CropImageContract().createIntent(profileActivity,
                new CropImageContractOptions(null, options)), 203);
    }
}
