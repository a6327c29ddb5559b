/*
 * Opens the booth's file as a URL in the owning fragment's activity when the brochure button is
 * tapped, reading the fragment's booth at click time.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class BrochureClickListener implements View.OnClickListener {
    final ExhibitorDisplayFragment owner;

    BrochureClickListener(ExhibitorDisplayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrl(owner.getActivity(), owner.booth.getBoothFile());
    }
}
