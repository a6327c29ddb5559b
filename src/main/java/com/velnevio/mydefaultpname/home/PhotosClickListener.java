package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 *  Takes care of click for the photos view
 */
class PhotosClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PhotosClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view to the activity; the listener keeps a reference to the
        // activity.
        activity.gotoPhotos(v);
    }
}
