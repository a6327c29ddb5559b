package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Handles the click event for users. Opens the App User details.
 */
public class UserClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The tag must be an AppUser or null; any other tag throws ClassCastException.
        AppUser user = (AppUser) v.getTag();
        if (user != null) {
            ActivityNavigator.openAppUserDetails(v.getContext(), user);
        }
    }
}
