/*
 * Click handler that asks the held AttendeeProfileActivity to show its photo options, the same
 * action ProfileClickListener performs.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

public final class ProfileActionListener implements View.OnClickListener {
    public final AttendeeProfileActivity profileActivity;

    public ProfileActionListener(AttendeeProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        profileActivity.showPhotoOptions();
    }
}
