/*
 * Sends any click on its view to the held AttendeeProfileActivity's showPhotoOptions, exactly as
 * ProfileActionListener does.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final AttendeeProfileActivity profileActivity;

    public ProfileClickListener(AttendeeProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        profileActivity.showPhotoOptions();
    }
}
