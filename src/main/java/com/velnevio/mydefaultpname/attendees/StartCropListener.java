package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;

/**
 * Opens the image cropper for the profile activity, with guidelines on.
 */
public final class StartCropListener implements View.OnClickListener {
    public final AttendeeProfileActivity profileActivity;

    public StartCropListener(AttendeeProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        final AttendeeProfileActivity profileActivity = this.profileActivity;

        // Open the image cropper with guidelines shown
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setGuidelines(CropImageView.Guidelines.ON);
        // The two 1 values are passed as given to the builder before it starts the cropper from
        // the profile activity.
        builder.setAspectRatio(1, 1);
        builder.start(profileActivity);
    }
}
